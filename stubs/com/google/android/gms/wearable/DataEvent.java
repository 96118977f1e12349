// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

public class DataEvent {
	public static final int TYPE_CHANGED = 1;
	public static final int TYPE_DELETED = 2;

	private final int type;
	private final DataItem item;

	DataEvent(int type, DataItem item) {
		this.type = type;
		this.item = item;
	}

	public int getType() {
		return type;
	}

	public DataItem getDataItem() {
		return item;
	}
}
