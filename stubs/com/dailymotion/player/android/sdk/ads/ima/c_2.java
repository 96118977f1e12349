/* Stand-in for an internal of the Dailymotion player's ad module (the player's engine, not rebuilt): an ad's progress; no ad plays, so no control shows it. */
package com.dailymotion.player.android.sdk.ads.ima;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

public final class c_2 {
    private c_2() {
    }

    /** Would show the ad's progress in the container's controls; the container has none. */
    public static void a(VideoProgressUpdate progress, AdContainerView container) {
    }
}
