// Stand-in for the old Play services app-invite referral reader (not on Maven Central): the deep
// link is the invitation intent's data.
package com.google.android.gms.appinvite;

import android.content.Intent;

public final class AppInviteReferral {
	private AppInviteReferral() {
	}

	public static String getDeepLink(Intent referralIntent) {
		return referralIntent == null || referralIntent.getData() == null ? null : referralIntent.getData().toString();
	}
}
