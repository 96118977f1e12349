/*
 * Builds the two fixed menu entries, replay and streaming, from string and integer resources plus
 * the API paths in AppConfig. Each entry takes its id, label and priority from resources and its
 * route from the config, and both are always visible.
 */
package app.explorer.mapper

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Menu

class MenuMapper(
    private val resourcesProvider: ResourcesProvider,
) : (AppConfig) -> List<Menu?> {

    override fun invoke(appConfig: AppConfig): List<Menu?> {
        val replayId = resourcesProvider.getInt(R.integer.menu_replay_id)
        val replayLabel = resourcesProvider.getString(R.string.menu_replay)
        val replayPriority = resourcesProvider.getInt(R.integer.menu_replay_priority)
        val replayUrl = appConfig.apiPath.homeReplay
        val replayTemplate = resourcesProvider.getString(R.string.menu_replay_template)

        val streamingId = resourcesProvider.getInt(R.integer.menu_streaming_id)
        val streamingLabel = resourcesProvider.getString(R.string.menu_streaming)
        val streamingPriority = resourcesProvider.getInt(R.integer.menu_streaming_priority)
        val streamingUrl = appConfig.apiPath.homeStreaming
        // Both menus share the same template string
        val streamingTemplate = resourcesProvider.getString(R.string.menu_replay_template)

        // Although the return type allows null elements, this list always holds exactly two
        // non-null menus; asList wraps the array as a fixed-size list, so callers cannot add or
        // remove entries.
        return arrayOf(
            Menu(
                id = replayId,
                name = replayLabel,
                route = replayUrl,
                template = replayTemplate,
                hidden = false,
                priority = replayPriority,
            ),
            Menu(
                id = streamingId,
                name = streamingLabel,
                route = streamingUrl,
                template = streamingTemplate,
                hidden = false,
                priority = streamingPriority,
            ),
        ).asList()
    }
}
