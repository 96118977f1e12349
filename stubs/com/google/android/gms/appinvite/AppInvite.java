// Stand-in for the old Play services app invites (not on Maven Central): no invitation is ever
// found, so the caller goes on with its launch intent. Its client connects at once, as the other
// stand-in APIs' do (LocalClientBuilder).
package com.google.android.gms.appinvite;

import android.app.Activity;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.LocalClientBuilder;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;

public final class AppInvite {
	public static final Api<Api.ApiOptions.NoOptions> API = new Api<Api.ApiOptions.NoOptions>("AppInvite.API",
			new LocalClientBuilder<Api.ApiOptions.NoOptions>(), new Api.ClientKey<Api.Client>());
	public static final AppInviteApi AppInviteApi = new AppInviteApi();

	private AppInvite() {
	}

	public static final class AppInviteApi {
		public PendingResult<AppInviteInvitationResult> getInvitation(GoogleApiClient client, Activity activity,
				boolean launchDeepLink) {
			return PendingResults.immediatePendingResult(
					new AppInviteInvitationResult(new Status(CommonStatusCodes.CANCELED), null));
		}
	}
}
