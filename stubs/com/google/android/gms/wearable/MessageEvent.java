// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

public interface MessageEvent {
	String getPath();

	byte[] getData();

	String getSourceNodeId();
}
