package app.bookmark2

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel

/**
 * Scans the channel packs of the AppConfig for the pack with the given
 * selectedSelroDorId and returns its channels.
 *
 * @param appConfig AppConfig containing all available channel packs
 * @param selectedSelroDorId The ID of the selected channel pack (null = no pack)
 * @return Channels of the selected pack, or an empty list
 */
class SelroDorLookup : (AppConfig, String?) -> List<Channel> {

    fun findPackChannels(appConfig: AppConfig, selectedSelroDorId: String?): List<Channel> {
        // A null ID short-circuits before the packs are scanned.
        if (selectedSelroDorId == null) {
            return emptyList()
        }
        // If several packs share the ID, the first one wins. No match and an empty pack both give
        // an empty list.
        val pack = appConfig.channelPacks.firstOrNull { it.id == selectedSelroDorId }
        return pack?.channels ?: emptyList()
    }

    override fun invoke(appConfig: AppConfig, selectedSelroDorId: String?): List<Channel> =
        findPackChannels(appConfig, selectedSelroDorId)
}
