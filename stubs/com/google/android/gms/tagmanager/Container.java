/* Stand-in for Google Tag Manager v4 (not on Maven Central): a container with no values or rules, so no tag fires. */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class Container {
    public interface FunctionCallTagCallback {
        void execute(String functionName, Map<String, Object> parameters);
    }

    private final String containerId;
    private final Map<String, FunctionCallTagCallback> callbacks = new HashMap<>();

    Container(String containerId) { this.containerId = containerId; }

    public String getContainerId() { return containerId; }

    /** A value the container does not hold reads as the empty string. */
    public String getString(String key) { return ""; }

    public boolean getBoolean(String key) { return false; }

    public void registerFunctionCallTagCallback(String functionName, FunctionCallTagCallback callback) {
        callbacks.put(functionName, callback);
    }
}
