package app.localfile

/** A value read from the preferences store, such as the selected channel pack's id. */
data class PreferenceInt(val value: String)
