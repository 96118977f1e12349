package app.localfile

/** A preference as the settings flows hand it on: present with its value, or absent. */
sealed interface PreferenceValue

data class PreferencePresent(val value: Any?) : PreferenceValue

object PreferenceAbsent : PreferenceValue
