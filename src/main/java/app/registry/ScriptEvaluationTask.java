package app.registry;

import android.webkit.WebView;

import ads.AdManagerBannerView;

/**
 * A job posted to the main thread, chosen by kind: 5 runs a bridge script in the web view that a
 * banner container holds (target the AdManagerBannerView, argument the script).
 */
public final class ScriptEvaluationTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ScriptEvaluationTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        AdManagerBannerView bannerView = (AdManagerBannerView) this.target;
        // The web view is held weakly and may be gone by the time this runs.
        WebView webView = (WebView) bannerView.webViewRef.get();
        if (webView != null) {
            webView.evaluateJavascript((String) this.argument, null);
        }
    }
}
