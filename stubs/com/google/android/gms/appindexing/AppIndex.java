// Stand-in for the old Play services app indexing (not on Maven Central): the views that a
// screen reports are not indexed anywhere.
package com.google.android.gms.appindexing;

import android.app.Activity;
import android.net.Uri;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.LocalClientBuilder;

import java.util.List;

public final class AppIndex {
	public static final Api<Api.ApiOptions.NoOptions> APP_INDEX_API = new Api<Api.ApiOptions.NoOptions>("AppIndex.API",
			new LocalClientBuilder<Api.ApiOptions.NoOptions>(), new Api.ClientKey<Api.Client>());
	public static final AppIndexApi AppIndexApi = new AppIndexApi();

	private AppIndex() {
	}

	public static final class AppIndexApi {
		public void view(GoogleApiClient client, Activity activity, Uri appUri, String title, Uri webUrl, List<?> outLinks) {
		}

		public void viewEnd(GoogleApiClient client, Activity activity, Uri appUri) {
		}
	}
}
