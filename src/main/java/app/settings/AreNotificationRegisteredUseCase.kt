package app.settings

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether the user lets the program post notifications. */
class AreNotificationRegisteredUseCase(private val context: Context) : () -> Boolean {
    override fun invoke(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
