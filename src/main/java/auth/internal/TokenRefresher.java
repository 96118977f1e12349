/*
 * Sets up an i_2 scheduler for a g6.f_2 app. It starts a dedicated HandlerThread and sets
 * scheduler.c from the thread's looper and scheduler.d from the app's name. It then registers a
 * BackgroundStateListener with the process-wide BackgroundDetector.
 */
package auth.internal;

import android.app.Application;
import android.content.Context;
import android.os.HandlerThread;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzg;

import auth.internal.i_2;

public final class TokenRefresher {
    public final i_2 scheduler;

    public TokenRefresher(g6.f_2 app) {
        app.a();
        Context context = app.a;
        i_2 scheduler = new i_2();
        i_2.e.v("Initializing TokenRefresher");
        g6.f_2 checkedApp = Preconditions.checkNotNull(app);
        // background thread priority
        HandlerThread thread = new HandlerThread("TokenRefresher", 10);
        // start must come before getLooper, which returns null for a thread that has not started.
        thread.start();
        scheduler.c = new zzg(thread.getLooper());
        checkedApp.a();
        String name = checkedApp.b;
        scheduler.d = new C4.d_2(scheduler, name);
        this.scheduler = scheduler;
        // initialize runs before getInstance so the detector is tied to the application; each new
        // TokenRefresher adds one more listener.
        BackgroundDetector.initialize(((Application)context.getApplicationContext()));
        BackgroundDetector detector = BackgroundDetector.getInstance();
        detector.addListener(new BackgroundStateListener(this));
    }
}
