// Stand-in for Google Cast (Play services, not on Maven Central): no cast device is ever
// connected, so sessions fail to start and the player reports no media.
package com.google.android.gms.cast;

import android.os.Bundle;

public class CastDevice {
	private final String friendlyName;

	private CastDevice(String friendlyName) {
		this.friendlyName = friendlyName;
	}

	/** The device a route carries in its extras, or null. */
	public static CastDevice getFromBundle(Bundle extras) {
		String name = extras == null ? null : extras.getString("com.google.android.gms.cast.EXTRA_CAST_DEVICE");
		return name == null ? null : new CastDevice(name);
	}

	public String getFriendlyName() {
		return friendlyName;
	}
}
