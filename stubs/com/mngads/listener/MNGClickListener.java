/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads.listener;

public interface MNGClickListener {
    void onAdClicked();
}
