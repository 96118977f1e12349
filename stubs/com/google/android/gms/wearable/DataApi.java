// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataApi {
	private final List<DataListener> listeners = new CopyOnWriteArrayList<DataListener>();

	public interface DataListener {
		void onDataChanged(DataEventBuffer dataEvents);
	}

	public interface DataItemResult extends Result {
		DataItem getDataItem();
	}

	public interface GetFdForAssetResult extends Result {
		InputStream getInputStream();
	}

	public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
		listeners.add(listener);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}

	public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
		listeners.remove(listener);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}

	/** Stores the item and tells every listener that it changed. */
	public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
		final DataItem item = new DataItem(request.getUri(), request.getDataMap());
		for (DataListener listener : new ArrayList<DataListener>(listeners)) {
			listener.onDataChanged(new DataEventBuffer(Collections.singletonList(new DataEvent(DataEvent.TYPE_CHANGED, item))));
		}
		return PendingResults.immediatePendingResult((DataItemResult) new DataItemResult() {
			public DataItem getDataItem() { return item; }
			public Status getStatus() { return Status.RESULT_SUCCESS; }
		});
	}

	public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, final Asset asset) {
		return PendingResults.immediatePendingResult((GetFdForAssetResult) new GetFdForAssetResult() {
			public InputStream getInputStream() { return new ByteArrayInputStream(asset.getData()); }
			public Status getStatus() { return Status.RESULT_SUCCESS; }
		});
	}
}
