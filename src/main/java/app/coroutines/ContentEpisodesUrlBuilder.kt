/*
 * Builds the episodes content URL by formatting a string resource with the API base URL, program
 * id and count, in that order.
 */
package app.coroutines

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig

class ContentEpisodesUrlBuilder(
    private val resourcesProvider: ResourcesProvider,
) : suspend (AppConfig, String, Int) -> String? {
    override suspend fun invoke(appConfig: AppConfig, programId: String, count: Int): String? =
        resourcesProvider.getFormattedString(
            R.string.detail_program_episodes_content_url,
            appConfig.baseWebserviceUrl.apiUrl,
            programId,
            count,
        )
}
