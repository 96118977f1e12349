/*
 * Returns the first streaming entry whose id equals the catalog id, or null if none does; ids are
 * compared as they are, without conversion.
 */
package app.catalog4

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Streaming

class GetCatalogStreamingForIdUseCase : (String, AppConfig) -> Streaming? {

    override fun invoke(catalogId: String, appConfig: AppConfig): Streaming? {
        for (streaming in appConfig.streaming) {
            if (streaming.id == catalogId) {
                return streaming
            }
        }
        return null
    }
}
