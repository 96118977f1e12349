package app.config

import app.localfile.AppDataSource
import app.preferences.PreferenceKey

/**
 * Usable wherever a suspend () -> String? is expected; callers must handle null.
 */
class MediaAdsBackdoorReader(private val preferences: AppDataSource) : suspend () -> String? {
    override suspend operator fun invoke(): String? {
        return preferences.fetchData(PreferenceKey("cmiMediaAdsBackdoor"))
    }

    /** The backdoor's value, as the screens that pass it on to their ad requests read it. */
    suspend fun isMediaAdsBackdoorEnabled(): String? = invoke()
}
