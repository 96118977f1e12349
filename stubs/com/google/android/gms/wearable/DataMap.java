// Stand-in for the Wearable Data Layer (Play services, not on Maven Central): the phone and the
// watch share one process here, so data items and messages go straight to the listeners that
// are registered; no watch is connected.
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Map;

public class DataMap {
	private final Map<String, Object> values = new HashMap<String, Object>();

	public void putString(String key, String value) { values.put(key, value); }
	public void putStringArray(String key, String[] value) { values.put(key, value); }
	public void putInt(String key, int value) { values.put(key, value); }
	public void putLong(String key, long value) { values.put(key, value); }
	public void putAsset(String key, Asset value) { values.put(key, value); }

	public String getString(String key) { return (String) values.get(key); }
	public String[] getStringArray(String key) { return (String[]) values.get(key); }
	public int getInt(String key) { Object v = values.get(key); return v instanceof Integer ? (Integer) v : 0; }
	public long getLong(String key) { Object v = values.get(key); return v instanceof Long ? (Long) v : 0L; }
	public Asset getAsset(String key) { return (Asset) values.get(key); }
}
