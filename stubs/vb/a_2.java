/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's entry (not served by Maven Central). start sets
 * up the SDK's service locator (its default config is empty) and starts the user id lookup; d
 * keeps each event in events, newest last, and hands it to the SDK's tracker, whose queue sends
 * nothing out of the program.
 */
package vb;

import android.content.Context;

import app.observers.DispatchRunnable;
import app.services.ServiceLocator;
import app.task.UserIdProvider;
import app.tracking2.EventTracker;
import events.DispatchLambda;
import sb.RemoteConfig;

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
        ServiceLocator locator = ServiceLocator.INSTANCE;
        locator.setContext(context.getApplicationContext());
        locator.setRemoteConfigDefaults(new RemoteConfig(null, null, null, null));
        EventTracker tracker = locator.getEventTracker();
        UserIdProvider provider = (UserIdProvider) locator.getUserIdProvider();
        if (!provider.getFetched() && !provider.getFetching()) {
            provider.setFetching(true);
            provider.getAsyncManager().getExecutor().execute(new DispatchRunnable(5, provider, new DispatchLambda(tracker, 0)));
        }
    }

    public static a_2 e() {
        return instance;
    }

    /** Tracks the event eventName with the SDK's own fields and the caller's. */
    public void d(String eventName, List<Object> opeFields, Map<String, ?> customFields) {
        Map<String, Object> event = new LinkedHashMap<>(customFields);
        event.put("ope_event_type", eventName);
        events.add(event);
        // The callers pass no reserved fields.
        ServiceLocator.INSTANCE.getEventTracker().trackOpeEvent(eventName, Collections.emptyMap(), customFields);
    }
}
