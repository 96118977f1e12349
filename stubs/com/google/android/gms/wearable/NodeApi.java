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

public class NodeApi {
	public interface GetConnectedNodesResult extends Result {
		List<Node> getNodes();
	}

	/** The one peer in this process, while something listens for messages. */
	public PendingResult<GetConnectedNodesResult> getConnectedNodes(GoogleApiClient client) {
		final List<Node> nodes = new ArrayList<Node>();
		if (Wearable.MessageApi.hasListeners()) {
			nodes.add(new Node() {
				public String getId() { return MessageApi.LOCAL_NODE; }
				public String getDisplayName() { return "Wear"; }
			});
		}
		return PendingResults.immediatePendingResult((GetConnectedNodesResult) new GetConnectedNodesResult() {
			public List<Node> getNodes() { return nodes; }
			public Status getStatus() { return Status.RESULT_SUCCESS; }
		});
	}
}
