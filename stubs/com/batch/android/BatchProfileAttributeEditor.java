/*
 * Stand-in for the Batch SDK's profile attribute editor (not served by Maven Central): it keeps
 * the edits in the program and sends nothing on save.
 */
package com.batch.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BatchProfileAttributeEditor {
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    BatchProfileAttributeEditor() {
    }

    public BatchProfileAttributeEditor setAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public BatchProfileAttributeEditor removeAttribute(String key) {
        attributes.remove(key);
        return this;
    }

    @SuppressWarnings("unchecked")
    public BatchProfileAttributeEditor addToArray(String key, List<String> values) {
        Object current = attributes.get(key);
        List<String> array = current instanceof List ? (List<String>) current : new ArrayList<>();
        array.addAll(values);
        attributes.put(key, array);
        return this;
    }

    public void save() {
    }
}
