// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

public class DataMapItem {
	private final DataItem item;

	private DataMapItem(DataItem item) {
		this.item = item;
	}

	public static DataMapItem fromDataItem(DataItem item) {
		return new DataMapItem(item);
	}

	public DataMap getDataMap() {
		return item.getDataMap();
	}
}
