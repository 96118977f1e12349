/*
 * Stand-in for the Batch push and analytics SDK (not served by Maven Central). It sends nothing
 * out of the program and shows no push; it keeps only whether the user opted in.
 */
package com.batch.android;

import android.content.Context;

public final class Batch {
    private static Config config;
    private static boolean optedOut = true;

    private Batch() {
    }

    public static void setConfig(Config newConfig) {
        config = newConfig;
    }

    public static void optIn(Context context) {
        optedOut = false;
    }

    public static void optOut(Context context) {
        optedOut = true;
    }

    public static boolean isOptedOut(Context context) {
        return optedOut;
    }

    public static final class Profile {
        private Profile() {
        }

        /** Nothing is sent. */
        public static void trackEvent(String name, BatchEventAttributes attributes) {
        }
    }
}
