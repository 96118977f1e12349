/*
 * Reads again whether notifications are enabled. The tracking use case runs only when the new
 * value differs from the stored one, and then the new value is emitted.
 */
package app.notifications

import kotlinx.coroutines.CoroutineScope

class PermissionStateCollector(
    private val viewModel: NotificationSettingsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        val enabled = viewModel.areNotificationsEnabledUseCase()
        // The comparison happens before emit. For example, stored false and now true fires
        // tracking once, while an unchanged value skips it.
        if (viewModel.notificationsEnabledState.value != enabled) {
            viewModel.trackAdjustPushNotificationRegisteredUseCase()
        }
        viewModel.notificationsEnabledState.emit(enabled)
    }
}
