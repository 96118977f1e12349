/*
 * Pairs an Android context with a use case about notification registration.
 */
package app.analytics

import android.content.Context
import app.settings.AreNotificationRegisteredUseCase

class PushNotificationState(
  val context: Context,
  val areNotificationsEnabledUseCase: AreNotificationRegisteredUseCase,
)
