/*
 * Reads the saved theme. It takes the first value of the theme int preference and maps it to a
 * ThemeMode by ordinal, defaulting to DEFAULT_THEME.
 */
package app.settings2

import androidx.datastore.preferences.core.intPreferencesKey
import app.catalog3.ThemeMode
import app.localfile.AppDataSource
import kotlinx.coroutines.flow.firstOrNull

class ThemeReader(
    val preferences: AppDataSource,
) : suspend () -> ThemeMode {
    suspend fun readTheme(): ThemeMode {
        val themeValue = preferences
            .dataFlow(intPreferencesKey("theme"))
            .firstOrNull()

        // A null value or an index outside ThemeMode.entries, such as -1, resolves to
        // FollowSystem.
        return DEFAULT_THEME.let { defaultValue ->
            when (themeValue) {
                null -> null

                else -> {
                    ThemeMode.entries.getOrNull(
                        themeValue
                    )
                }
            }
                ?: defaultValue
        }
    }

    override suspend fun invoke(): ThemeMode = readTheme()

    companion object {
        @JvmField
        val DEFAULT_THEME: ThemeMode = ThemeMode.FollowSystem
    }
}
