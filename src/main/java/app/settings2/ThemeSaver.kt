/*
 * Stores a theme as its ThemeMode ordinal under the theme int preference, which ThemeReader maps
 * back by index.
 */
package app.settings2

import androidx.datastore.preferences.core.intPreferencesKey
import app.catalog3.ThemeMode
import app.localfile.AppDataSource

class ThemeSaver(
    val preferences: AppDataSource,
) : suspend (ThemeMode) -> Unit {
    override suspend fun invoke(themeMode: ThemeMode) {
        preferences.updateWithValue(
            intPreferencesKey("theme"),
            themeMode.ordinal,
        )
    }
}
