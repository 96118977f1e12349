/* Stand-in for the Outbrain SDK's Smartfeed widget (not on Maven Central): an empty view that loads no recommendation. */
package com.outbrain.OBSDK.SFWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SFWebViewWidget extends FrameLayout {
    public SFWebViewWidget(Context context) { super(context); }

    public SFWebViewWidget(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Sets the feed up in its list (parent), for a page url; the stand-in loads nothing. */
    public void init(ViewGroup parent, String url, String widgetId, int widgetIndex, String installationKey, boolean isNight) { }

    /** Asks the feed to lay itself out again after a delay in ms; the stand-in has nothing to lay out. */
    public void c(int delayMs) { }
}
