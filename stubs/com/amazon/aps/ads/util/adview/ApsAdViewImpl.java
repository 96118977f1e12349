// Stand-in for Amazon Publisher Services' ad view (an ad SDK, not rebuilt): loads no ad.
package com.amazon.aps.ads.util.adview;

import android.content.Context;

public class ApsAdViewImpl extends ApsAdViewBase {
    public ApsAdViewImpl(Context context) {
        super(context);
    }

    /** Would run the ad's script in the view; no ad loads, so nothing runs. */
    public static void f(ApsAdViewImpl view, String script) {
    }
}
