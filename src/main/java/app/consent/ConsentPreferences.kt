package app.consent

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import app.ui3.UiUtils

/** The preferences that consent tools keep their IAB strings in (the app's default preferences). */
fun UiUtils.getPreferences(context: Context): SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(context)
