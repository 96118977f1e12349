/* Stand-in for the Dailymotion player's ad container (the player's engine, not rebuilt): an empty frame; no ad plays in it. */
package com.dailymotion.player.android.sdk.ads.ima;

import android.content.Context;
import android.widget.FrameLayout;

public class AdContainerView extends FrameLayout {
    public AdContainerView(Context context) {
        super(context);
    }
}
