/* Stand-in for the MNG Ads (Madvertise) SDK (not on Maven Central): keeps its settings, serves no ad. */
package com.mngads.listener;

import com.mngads.MNGNativeObject;

public interface MNGNativeListener {
    void nativeObjectDidLoad(MNGNativeObject nativeObject);

    void nativeObjectDidFail(Exception exception);
}
