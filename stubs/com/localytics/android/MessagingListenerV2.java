/* Stand-in for the Localytics SDK (not on Maven Central): keeps nothing and sends nothing; no push campaign ever arrives. */
package com.localytics.android;

import androidx.core.app.NotificationCompat;

public interface MessagingListenerV2 {
    boolean localyticsShouldShowPushNotification(PushCampaign campaign);
    NotificationCompat.Builder localyticsWillShowPushNotification(NotificationCompat.Builder builder, PushCampaign campaign);
}
