/* Stand-in for the Outbrain SDK's Smartfeed widget (not on Maven Central): an empty view that loads no recommendation. */
package com.outbrain.OBSDK.SFWebView;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.lang.ref.WeakReference;

public class SFWebViewWidget extends FrameLayout {
    /** The delegate told of the feed's height; none is set here. */
    public static WeakReference<Object> x = new WeakReference<>(null);

    /** The view that shows the feed: the widget itself, since no page loads. */
    public final View a = this;

    /** Whether the feed reports its visible part while it scrolls; no feed loads, so it never does. */
    public boolean q;

    /** The page's permalink (e_3) and the widget id (g), both needed to build the feed URL. */
    public String e_3;
    public String g;
    /** The installation key, sent when set. */
    public String i;
    /** The widget's index on the page; only the first (0) builds its URL at once. */
    public int h;
    /** Whether the feed shows in dark mode. */
    public boolean j;
    /** The user's advertising id, sent when tracking is not limited. */
    public String n;
    /** Whether the widget waits for the first widget's bridge parameters. */
    public boolean r;
    /** The feed URL last built, or null. */
    public String f;

    public SFWebViewWidget(Context context) { super(context); }

    public SFWebViewWidget(Context context, AttributeSet attrs) { super(context, attrs); }

    public static WeakReference<Object> getHeightDelegateWeakReference() { return x; }

    /** The view's bounds on the screen. */
    public static RectF a(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    /** Would load the feed of the widget into the view; the view stays empty. */
    public void init(ViewGroup parent, String url, String widgetId, int widgetIndex, String installationKey, boolean isNight) { }

    /** Would load the feed page at the URL; the view stays empty. */
    public void loadUrl(String url) { }

    /** Would resize the feed after a configuration change; there is no feed. */
    public void c(int delayMs) { }

    /** Would tell the feed which part of it is visible; there is no feed. */
    public void f(Object visibleRange) { }
}
