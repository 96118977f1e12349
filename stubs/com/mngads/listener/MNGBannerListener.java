/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads.listener;

import android.view.View;
import com.mngads.util.MNGFrame;

public interface MNGBannerListener {
    void bannerDidLoad(View bannerView, int adHeight);

    void bannerDidFail(Exception exception);

    void bannerResize(MNGFrame newSize);
}
