package app.explorer.mapper

import com.ldf.tele7.domain.model.block.BlockAdSponso
import com.ldf.tele7.network.model.explorer.BlockAdSponsoServer

/**
 * Builds a sponsored-content widget block from its server form. A block without a numeric key, a
 * widget index, an article URL or an Android widget id maps to null and is dropped by the caller;
 * a missing installation key becomes an empty string.
 */
class AdSponsoMapper {
    fun toBlockAdSponso(blockServer: BlockAdSponsoServer): BlockAdSponso? {
        return BlockAdSponso(
            id = blockServer.key?.toIntOrNull() ?: return null,
            widgetIndex = blockServer.widgetIndex ?: return null,
            mobileInstallationKey = blockServer.installationKey?.mobile.orEmpty(),
            tabletInstallationKey = blockServer.installationKey?.tablet.orEmpty(),
            articleUrl = blockServer.articleUrl ?: return null,
            widgetId = blockServer.widgetId?.android ?: return null
        )
    }
}
