/* Stand-in for Google Tag Manager v4 (not on Maven Central): a container with no values or rules, so no tag fires. */
package com.google.android.gms.tagmanager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataLayer {
    private final List<Map<String, Object>> pushed = new ArrayList<>();

    /** Builds a map from alternating keys and values. */
    public static Map<String, Object> mapOf(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }

    /** Keeps the event; the empty container has no rule that fires a tag on it. */
    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> entry = new HashMap<>(update);
        entry.put("event", eventName);
        pushed.add(entry);
    }
}
