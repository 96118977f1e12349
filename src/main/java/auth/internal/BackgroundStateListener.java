/*
 * Background-state listener that TokenRefresher registers. When the app moves to the background,
 * it removes pending scheduler.d callbacks from scheduler.c, the object built on the
 * TokenRefresher thread's looper. A move back to the foreground does nothing.
 */
package auth.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import auth.internal.i_2;

public final class BackgroundStateListener implements BackgroundDetector.BackgroundStateChangeListener {
    public final TokenRefresher refresher;

    public BackgroundStateListener(TokenRefresher refresher) {
        this.refresher = refresher;
    }

    @Override  // com.google.android.gms.common.api.internal.BackgroundDetector$BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean inBackground) {
        if(inBackground) {
            i_2 scheduler = this.refresher.scheduler;
            scheduler.c.removeCallbacks(scheduler.d);
        }
    }
}
