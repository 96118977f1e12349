/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads.views;

import android.content.Context;
import android.widget.FrameLayout;

/** The frame that holds a native ad's views. */
public class MAdvertiseNativeContainer extends FrameLayout {
    public MAdvertiseNativeContainer(Context context) { super(context); }
}
