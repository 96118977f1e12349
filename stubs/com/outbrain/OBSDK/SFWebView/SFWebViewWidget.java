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

    /** Would resize the feed after a configuration change; there is no feed. */
    public void c(int delayMs) { }

    /** Would tell the feed which part of it is visible; there is no feed. */
    public void f(Object visibleRange) { }
}
