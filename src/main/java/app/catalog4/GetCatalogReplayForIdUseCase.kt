/*
 * Returns the first replay entry in the config whose id, turned into text, equals the given id, or
 * null when none matches.
 */
package app.catalog4

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Replay

class GetCatalogReplayForIdUseCase : (String, AppConfig) -> Replay? {

    override fun invoke(id: String, appConfig: AppConfig): Replay? {
        for (replay in appConfig.replay) {
            if ("${replay.id}" == id) {
                return replay
            }
        }
        return null
    }
}
