// Stand-in for the old Play services app-invite result (not on Maven Central): a status and the
// invitation's intent, if any.
package com.google.android.gms.appinvite;

import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class AppInviteInvitationResult implements Result {
	private final Status status;
	private final Intent invitationIntent;

	public AppInviteInvitationResult(Status status, Intent invitationIntent) {
		this.status = status;
		this.invitationIntent = invitationIntent;
	}

	@Override
	public Status getStatus() {
		return status;
	}

	public Intent getInvitationIntent() {
		return invitationIntent;
	}
}
