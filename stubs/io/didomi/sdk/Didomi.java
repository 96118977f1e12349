/*
 * Stand-in for the Didomi consent SDK (not served by Maven Central). It shows no notice and
 * sends nothing out of the program: the user status starts with no vendor enabled, keeps what
 * is set on it, and tells the registered listeners when it changes.
 */
package io.didomi.sdk;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import java.util.ArrayList;
import java.util.List;

public class Didomi {
    private static Didomi instance;

    private boolean ready;
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private final List<EventListener> listeners = new ArrayList<>();
    private final UserStatus currentUserStatus = new UserStatus();

    public static synchronized Didomi getInstance() {
        if (instance == null) {
            instance = new Didomi();
        }
        return instance;
    }

    public void setLogLevel(int level) {
    }

    /** Marks the SDK ready and runs the callbacks that waited for it. */
    public void initialize(Application application, DidomiInitializeParameters parameters) {
        ready = true;
        List<DidomiCallable> waiting = new ArrayList<>(readyCallbacks);
        readyCallbacks.clear();
        for (DidomiCallable callback : waiting) {
            run(callback);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /** Runs the callback now if the SDK is ready, else once it is. */
    public void onReady(DidomiCallable callback) {
        if (ready) {
            run(callback);
        } else {
            readyCallbacks.add(callback);
        }
    }

    /** The stand-in never fails to initialise, so error callbacks never run. */
    public void onError(DidomiCallable callback) {
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    /** No notice is shown. */
    public void setupUI(FragmentActivity activity) {
    }

    /** No preferences screen is shown; the choices stay as they are. */
    public void showPreferences(FragmentActivity activity) {
    }

    /** The user's choices are to be asked for while none is kept. */
    public boolean shouldUserStatusBeCollected() {
        return currentUserStatus.getVendors().isEmpty();
    }

    public UserStatus getCurrentUserStatus() {
        return currentUserStatus;
    }

    /**
     * A script that gives a web page the current choices: it sets window.didomiUserStatus to the
     * vendors' consent by id.
     */
    public String getJavaScriptForWebView() {
        StringBuilder vendors = new StringBuilder();
        for (UserStatus.VendorStatus status : currentUserStatus.getVendors().values()) {
            if (vendors.length() > 0) {
                vendors.append(',');
            }
            vendors.append(org.json.JSONObject.quote(status.getId())).append(':').append(status.getEnabled());
        }
        return "window.didomiUserStatus={\"vendors\":{" + vendors + "}};";
    }

    /** Keeps the user's choice for one vendor and tells the listeners that consent changed. */
    public void setVendorStatus(String vendorId, boolean enabled) {
        currentUserStatus.getVendors().put(vendorId, new UserStatus.VendorStatus(vendorId, enabled));
        ConsentChangedEvent event = new ConsentChangedEvent();
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.consentChanged(event);
        }
    }

    private static void run(DidomiCallable callback) {
        try {
            callback.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
