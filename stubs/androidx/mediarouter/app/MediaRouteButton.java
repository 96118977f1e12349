// Stand-in for AndroidX MediaRouter (Google Maven only): route discovery for casting. No route
// provider runs here, so no cast route is ever found.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import androidx.mediarouter.media.MediaRouteSelector;

public class MediaRouteButton extends ImageButton {
	private MediaRouteSelector selector;

	public MediaRouteButton(Context context) {
		super(context);
	}

	public MediaRouteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRouteSelector(MediaRouteSelector selector) {
		this.selector = selector;
	}

	public MediaRouteSelector getRouteSelector() {
		return selector;
	}
}
