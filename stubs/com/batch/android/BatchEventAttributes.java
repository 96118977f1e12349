/* Stand-in for the Batch SDK's event attributes (see Batch): it keeps what is put. */
package com.batch.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class BatchEventAttributes {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public BatchEventAttributes put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public BatchEventAttributes put(String key, int value) {
        values.put(key, value);
        return this;
    }
}
