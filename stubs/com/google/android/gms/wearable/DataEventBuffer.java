// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

import java.util.Iterator;
import java.util.List;

public class DataEventBuffer implements Iterable<DataEvent> {
	private final List<DataEvent> events;

	DataEventBuffer(List<DataEvent> events) {
		this.events = events;
	}

	public Iterator<DataEvent> iterator() {
		return events.iterator();
	}

	public int getCount() {
		return events.size();
	}

	public void release() {
	}
}
