package app.profile.logging

import androidx.preference.Preference

/** Reports what the profile installer did; as a preference's summary provider it gives the summary. */
interface ProfileLogger : Preference.SummaryProvider<Preference> {
    fun onProfileCompressed()

    fun logResultCode(resultCode: Int, throwable: Any?)
}
