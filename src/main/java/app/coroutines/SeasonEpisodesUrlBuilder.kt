package app.coroutines

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class SeasonEpisodesUrlBuilder(
    private val resourcesProvider: ResourcesProvider,
) : suspend (AppConfig, String, Int) -> String? {
    /**
     * Uses the same argument order as ContentEpisodesUrlBuilder (base URL, program id, count), but
     * with a different string resource.
     */
    override suspend fun invoke(appConfig: AppConfig, programId: String, count: Int): String? =
        resourcesProvider.getFormattedString(
            R.string.detail_program_episodes_season_url,
            appConfig.baseWebserviceUrl.apiUrl,
            programId,
            count,
        )
}
