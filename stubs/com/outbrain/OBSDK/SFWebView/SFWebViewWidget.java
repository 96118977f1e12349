/* Stand-in for the Outbrain SDK's Smartfeed widget (not on Maven Central): an empty view that loads no recommendation. */
package com.outbrain.OBSDK.SFWebView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SFWebViewWidget extends FrameLayout {
    public SFWebViewWidget(Context context) { super(context); }

    public SFWebViewWidget(Context context, AttributeSet attrs) { super(context, attrs); }
}
