/*
 * Finds a channel by id, searching the packs in order and each pack's channels in order; it
 * returns the first match, or null.
 */
package app.settings

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel

class ChannelFinder : (AppConfig, String) -> Channel? {
    override fun invoke(appConfig: AppConfig, id: String): Channel? {
        return appConfig.channelPacks.firstNotNullOfOrNull { selroDor ->
            selroDor.channels.firstOrNull { it.id == id }
        }
    }
}
