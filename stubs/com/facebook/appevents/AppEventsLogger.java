// Stand-in for the Facebook SDK's app-event logger (analytics is not rebuilt): it records nothing.
package com.facebook.appevents;

import android.content.Context;

public final class AppEventsLogger {
	private AppEventsLogger() {
	}

	public static void activateApp(Context context, String applicationId) {
	}
}
