/* Stand-in for the Start.io ads SDK (not on Maven Central): a medium-rectangle banner that shows no ad. */
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

/** An empty medium-rectangle banner view. */
public class Mrec extends FrameLayout {
    public Mrec(Context context) { super(context); }
}
