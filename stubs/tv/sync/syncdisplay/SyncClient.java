// Stand-in for the TV-sound sync SDK's client (not on Maven Central): it would lay its synced
// overlay over the screen's content view; here no overlay is shown.
package tv.sync.syncdisplay;

import android.view.ViewGroup;

public final class SyncClient {
	private SyncClient() {
	}

	public static void setView(ViewGroup content) {
	}

	public static void removeView(ViewGroup content) {
	}
}
