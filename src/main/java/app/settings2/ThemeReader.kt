package app.settings2

import androidx.datastore.preferences.core.intPreferencesKey
import app.catalog3.ThemeMode
import app.localfile.AppDataSource
import app.localfile.PreferenceAbsent
import app.localfile.PreferenceInt
import kotlinx.coroutines.flow.firstOrNull

class ThemeReader(
    val preferences: AppDataSource,
) : suspend () -> ThemeMode {
    override suspend fun invoke(): ThemeMode {
        // Only the first emission is read. A flow that ends without emitting falls back to
        // DEFAULT_THEME.
        val themeValue = preferences
            .dataFlow(prefKey = intPreferencesKey("theme"))
            .firstOrNull()

        return DEFAULT_THEME.let { defaultValue ->
            when (themeValue) {
                PreferenceAbsent -> defaultValue

                is PreferenceInt -> {
                    // The stored value is an ordinal. An unknown index gives null, which becomes
                    // FollowSystem.
                    ThemeMode.entries.getOrNull(
                        themeValue.value
                    )
                }

                null -> null
            }
                ?: defaultValue
        }
    }

    companion object {
        @JvmField
        val DEFAULT_THEME: ThemeMode = ThemeMode.FollowSystem
    }
}
