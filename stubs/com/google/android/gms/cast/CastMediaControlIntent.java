// Stand-in for Google Cast (Play services, not on Maven Central): no cast device is ever
// connected, so sessions fail to start and the player reports no media.
package com.google.android.gms.cast;

public final class CastMediaControlIntent {
	private CastMediaControlIntent() {
	}

	public static String categoryForCast(String applicationId) {
		return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
	}
}
