/* Stand-in for the Localytics SDK (not on Maven Central): keeps nothing and sends nothing; no push campaign ever arrives. */
package com.localytics.android;

import androidx.core.app.NotificationCompat;

public class MessagingListenerV2Adapter implements MessagingListenerV2 {
    @Override
    public boolean localyticsShouldShowPushNotification(PushCampaign campaign) { return true; }

    @Override
    public NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign) {
        return builder;
    }
}
