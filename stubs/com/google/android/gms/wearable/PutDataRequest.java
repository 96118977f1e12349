// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
	private final Uri uri;
	private final DataMap dataMap;

	PutDataRequest(String path, DataMap dataMap) {
		this.uri = new Uri.Builder().scheme("wear").authority("*").path(path).build();
		this.dataMap = dataMap;
	}

	public PutDataRequest setUrgent() {
		return this;
	}

	public Uri getUri() {
		return uri;
	}

	DataMap getDataMap() {
		return dataMap;
	}
}
