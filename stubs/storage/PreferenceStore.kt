/*
 * Stand-in for the OnePlusX (Ope) tracking SDK's preferences holder (not served by Maven
 * Central): the app's default preferences, where it caches its remote config and reads the
 * consent tool's IAB strings, opened when the SDK starts (vb.a_2.start).
 */
package storage

import android.content.SharedPreferences

object PreferenceStore {
    lateinit var preferenceManager: SharedPreferences
}
