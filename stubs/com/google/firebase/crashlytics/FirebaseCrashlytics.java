/* Stand-in for Firebase Crashlytics (the real one needs a Firebase project and its backend): logs to logcat, reports nothing. */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() { return INSTANCE; }

    public void log(String message) { Log.d("FirebaseCrashlytics", message); }

    public void recordException(Throwable throwable) { Log.w("FirebaseCrashlytics", "Non-fatal", throwable); }
}
