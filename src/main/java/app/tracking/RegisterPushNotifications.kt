package app.tracking

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/**
 * Reports to Adjust whether the user lets the program post notifications.
 */
class RegisterPushNotifications(val context: Context) : () -> Unit {

    override fun invoke() {
        val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        Adjust.trackEvent(AdjustEvent("ADJUST_PUSH_NOTIFICATION_EVENT_TOKEN").apply {
            addCallbackParameter("enabled", enabled.toString())
        })
    }

    /** When Adjust has just started, it holds no state yet: the current one is reported. */
    fun setUnknown() {
        invoke()
    }
}
