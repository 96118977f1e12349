/* Stand-in for the Taboola SDK (not served by Maven Central): it starts nothing and loads no content. */
package com.taboola.android;

import android.webkit.WebView;

import com.taboola.android.listeners.TBLWebListener;

/** Joins a WebView to the SDK; as no content loads, the WebView is left as it is. */
public final class TBLWebPage {
    public void build(WebView webView, TBLWebListener listener) {
    }
}
