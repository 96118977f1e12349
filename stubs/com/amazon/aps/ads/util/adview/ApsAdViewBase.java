// Stand-in for Amazon Publisher Services' ad view base (an ad SDK, not rebuilt): a plain web view
// that loads no ad; its layout callback does nothing.
package com.amazon.aps.ads.util.adview;

import android.content.Context;
import android.webkit.WebView;

public class ApsAdViewBase extends WebView {
    public ApsAdViewBase(Context context) {
        super(context);
    }

    /** Called at each global layout of the ad view. */
    public static void a(ApsAdViewBase view) {
    }
}
