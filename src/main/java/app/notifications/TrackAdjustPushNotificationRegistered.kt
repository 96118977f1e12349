package app.notifications

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/** Reports to Adjust that the notification permission changed (as TrackAdjustNewslettersRegistration reports a newsletter registration). */
class TrackAdjustPushNotificationRegistered : () -> Unit {
    override fun invoke() {
        Adjust.trackEvent(AdjustEvent("ADJUST_PUSH_NOTIFICATION_REGISTERED_EVENT_TOKEN"))
    }
}
