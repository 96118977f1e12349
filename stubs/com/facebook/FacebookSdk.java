// Stand-in for the Facebook SDK's entry point (sign-in and app events are not rebuilt): it keeps
// the application context it is given and sends nothing.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static Context applicationContext;

	private FacebookSdk() {
	}

	public static void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}

	public static boolean isInitialized() {
		return applicationContext != null;
	}
}
