/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's entry (not served by Maven Central). It sends
 * nothing out of the program: each event handed to d is only kept in events, newest last.
 */
package vb;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class a_2 {
    private static final a_2 instance = new a_2();

    public final List<Map<String, Object>> events = Collections.synchronizedList(new ArrayList<>());

    private a_2() {
    }

    /** Starts the SDK; events may be sent from then on. */
    public static void start(Context context) {
        storage.PreferenceStore.INSTANCE.setPreferenceManager(androidx.preference.PreferenceManager.getDefaultSharedPreferences(context));
        rb.c_2.c = true;
    }

    public static a_2 e() {
        return instance;
    }

    /** Tracks the event eventName with the SDK's own fields and the caller's. */
    public void d(String eventName, List<Object> opeFields, Map<String, ?> customFields) {
        Map<String, Object> event = new LinkedHashMap<>(customFields);
        event.put("ope_event_type", eventName);
        events.add(event);
    }
}
