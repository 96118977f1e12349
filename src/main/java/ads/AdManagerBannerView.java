/*
 * FrameLayout that hosts an AdManagerAdView and sends ad events to a WebView's JavaScript bridge.
 * It holds its context and WebView only through weak references. dispatchEvent builds a call to
 * OBBridgeCommunicator.bridgeEventsDispatcher and posts it to the main thread in a
 * ScriptEvaluationTask.
 */
package ads;

import android.content.Context;
import android.util.Log;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.compose.helpers.ComposeHelpers;
import app.registry.ScriptEvaluationTask;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AdManagerBannerView extends FrameLayout {
    public static final int initialValue = 0;
    /**
     * Set by AdBannerLoader's step 1 and null until then.
     */
    public AdManagerAdView adView;
    public String adUnitId = null;
    /**
     * Weak, so the view does not keep the context alive; dispatchEvent passes whatever get
     * returns, which is null once the context is collected.
     */
    public final WeakReference contextRef;
    public int widgetIdx;
    public final AtomicBoolean loadStarted = new AtomicBoolean(false);
    public final WeakReference webViewRef;

    public AdManagerBannerView(Context context, WebView webView) {
        super(context);
        Log.i("OBSDK-GMA", "Outbrain init GoogleBannerView");
        this.contextRef = new WeakReference<>(context);
        this.webViewRef = new WeakReference<>(webView);
    }

    public static void dispatchEvent(AdManagerBannerView adManagerBannerView, String eventName, JSONObject data) {
        // The event name is placed inside quotes as it is, so it must not contain a quote or
        // backslash. The payload is the JSON text of data; for example, event "click" with an
        // empty object gives
        // OBBridgeCommunicator.bridgeEventsDispatcher({"event":"click","payload":{}});
        String script = "OBBridgeCommunicator.bridgeEventsDispatcher({\"event\":\"" + eventName + "\",\"payload\":"
                + data.toString() + "});";
        ComposeHelpers.postToMainThread((Context) adManagerBannerView.contextRef.get(), new ScriptEvaluationTask(5, adManagerBannerView, script));
    }
}
