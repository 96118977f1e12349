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
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MessageApi {
	static final String LOCAL_NODE = "local";
	/** Each listener with the client it listens through: one client is one device. */
	private final Map<MessageListener, Object> listeners = new ConcurrentHashMap<MessageListener, Object>();

	public interface MessageListener {
		void onMessageReceived(MessageEvent messageEvent);
	}

	public interface SendMessageResult extends Result {
		int getRequestId();
	}

	public PendingResult<Status> addListener(GoogleApiClient client, MessageListener listener) {
		listeners.put(listener, client == null ? this : client);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}

	public PendingResult<Status> removeListener(GoogleApiClient client, MessageListener listener) {
		listeners.remove(listener);
		return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
	}

	boolean hasListeners() {
		return !listeners.isEmpty();
	}

	/**
	 * Hands the message to every listener of the other devices (not to the sender's own client);
	 * from a client that listens itself (a screen of the watch app), also to the app's listener
	 * service (the phone's side). It fails when nothing is there to get it.
	 */
	public PendingResult<SendMessageResult> sendMessage(GoogleApiClient client, String nodeId, final String path, final byte[] data) {
		Object sender = client == null ? this : client;
		MessageEvent event = new MessageEvent() {
			public String getPath() { return path; }
			public byte[] getData() { return data; }
			public String getSourceNodeId() { return LOCAL_NODE; }
		};
		final List<MessageListener> receivers = new ArrayList<MessageListener>();
		for (Map.Entry<MessageListener, Object> listener : listeners.entrySet()) {
			if (listener.getValue() != sender) receivers.add(listener.getKey());
		}
		for (MessageListener listener : receivers) listener.onMessageReceived(event);
		final boolean delivered = !receivers.isEmpty()
				| (client != null && listeners.containsValue(client) && WearableListenerService.deliver(client.getContext(), event));
		return PendingResults.immediatePendingResult((SendMessageResult) new SendMessageResult() {
			public int getRequestId() { return delivered ? 1 : -1; }
			public Status getStatus() { return delivered ? Status.RESULT_SUCCESS : Status.RESULT_INTERNAL_ERROR; }
		});
	}
}
