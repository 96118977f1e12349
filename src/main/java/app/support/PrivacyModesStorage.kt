package app.support

import events2.PrivacyModeSettings

/** The privacy mode in force, [PrivacyModeSettings.DEFAULT] unless another is given. */
class PrivacyModesStorage(private val current: PrivacyModeSettings = PrivacyModeSettings.DEFAULT) {
    fun settings(): PrivacyModeSettings = current
}
