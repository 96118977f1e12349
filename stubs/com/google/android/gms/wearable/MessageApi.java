// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessageApi {
	static final String LOCAL_NODE = "local";
	private final List<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();

	public interface MessageListener {
		void onMessageReceived(MessageEvent messageEvent);
	}

	public interface SendMessageResult extends Result {
		int getRequestId();
	}

	public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
		listeners.add(listener);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}

	public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
		listeners.remove(listener);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}

	boolean hasListeners() {
		return !listeners.isEmpty();
	}

	/** Hands the message to every listener; it fails when no listener is there to get it. */
	public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, final String path, final byte[] data) {
		final boolean delivered = !listeners.isEmpty();
		for (MessageListener listener : new ArrayList<MessageListener>(listeners)) {
			listener.onMessageReceived(new MessageEvent() {
				public String getPath() { return path; }
				public byte[] getData() { return data; }
				public String getSourceNodeId() { return LOCAL_NODE; }
			});
		}
		return PendingResults.immediatePendingResult((SendMessageResult) new SendMessageResult() {
			public int getRequestId() { return delivered ? 1 : -1; }
			public Status getStatus() { return delivered ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR; }
		});
	}
}
