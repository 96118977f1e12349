/*
 * Keeps the notification use cases as function values. It exposes whether notifications are
 * enabled as a read-only StateFlow, seeded once at construction from
 * areNotificationsEnabledUseCase. checkPermissions reads the setting again through
 * PermissionStateCollector. That collector calls the tracking use case when the value changed,
 * then writes the new value into the mutable flow.
 */
package app.notifications

import androidx.fragment.app.N_2
import androidx.lifecycle.ViewModel
import app.settings.AreNotificationRegisteredUseCase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

public class NotificationSettingsViewModel(
    openAppNotificationSettingsUseCase: OpenAppNotificationSettings,
    areNotificationsEnabledUseCase: AreNotificationRegisteredUseCase,
    trackAdjustPushNotificationRegisteredUseCase: TrackAdjustPushNotificationRegistered,
    navigator: navigation.Navigator
) : ViewModel() {
    public val openAppNotificationSettingsUseCase: (N_2) -> Unit
    public val areNotificationsEnabledUseCase: () -> Boolean
    public val trackAdjustPushNotificationRegisteredUseCase: () -> Unit
    public val navigator: Any
    /**
     * The mutable backing flow is public so PermissionStateCollector can compare against it and
     * emit into it.
     */
    public val notificationsEnabledState: MutableStateFlow<Boolean>
    public val uiState: StateFlow<Boolean>
    init {
        this.openAppNotificationSettingsUseCase = openAppNotificationSettingsUseCase
        this.areNotificationsEnabledUseCase = areNotificationsEnabledUseCase
        this.trackAdjustPushNotificationRegisteredUseCase = trackAdjustPushNotificationRegisteredUseCase
        this.navigator = navigator
        // Runs synchronously inside the constructor, so the first uiState value already matches
        // the current setting.
        val initialValue = areNotificationsEnabledUseCase.invoke()
        this.notificationsEnabledState = MutableStateFlow(initialValue)
        // uiState is a read-only view of the same flow, so each emit to notificationsEnabledState
        // shows up there.
        this.uiState = this.notificationsEnabledState.asStateFlow()
    }

    /** Reads the system's notification permission again (PermissionStateCollector). */
    public suspend fun checkPermissions(): Unit = coroutineScope { PermissionStateCollector(this@NotificationSettingsViewModel)(this) }
}
