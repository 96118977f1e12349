package storage

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/** The application's settings, one preferences file for the whole program. */
val Context.dataStore by preferencesDataStore("settings")
