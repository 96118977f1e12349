/*
 * Stand-in for the Batch push and analytics SDK (not served by Maven Central). It sends nothing
 * out of the program and shows no push; it keeps only whether the user opted in.
 */
package com.batch.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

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

    /** No push is delivered, so an opened intent carries nothing for the SDK. */
    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Messaging {
        private static boolean doNotDisturb;

        private Messaging() {
        }

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        public static boolean isDoNotDisturbEnabled() {
            return doNotDisturb;
        }

        /** No in-app message ever arrives. */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        public static void show(Context context, BatchMessage message) {
        }
    }

    public static final class Push {
        private Push() {
        }

        public static void setSmallIconResourceId(int resourceId) {
        }

        public static void setNotificationsColor(int color) {
        }
    }

    public static final class Profile {
        private static String customUserId;

        private Profile() {
        }

        public static void identify(String userId) {
            customUserId = userId;
        }

        public static BatchProfileAttributeEditor editor() {
            return new BatchProfileAttributeEditor();
        }

        /** Nothing is sent. */
        public static void trackEvent(String name, BatchEventAttributes attributes) {
        }
    }
}
