/* Stand-in for the Localytics SDK (not on Maven Central): keeps nothing and sends nothing; no push campaign ever arrives. */
package com.localytics.android;

import android.app.Application;
import java.util.Map;

public final class Localytics {
    private static MessagingListenerV2 messagingListener;

    private Localytics() { }

    public static void autoIntegrate(Application application) { }
    public static void registerPush() { }
    public static void setMessagingListener(MessagingListenerV2 listener) { messagingListener = listener; }
    public static void tagEvent(String eventName, Map<String, String> attributes) { }
    public static void tagEvent(String eventName, Map<String, String> attributes, long customerValueIncrease) { }
    public static void tagCompletedCheckout(Long totalPrice, Long itemCount, Map<String, String> attributes) { }
}
