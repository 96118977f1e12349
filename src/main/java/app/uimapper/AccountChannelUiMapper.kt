/*
 * Turns a Channel into an ItemPackViewItem for the account menu's favourite-channel row. It keeps
 * the id and name and resolves the HD logo against the CDN taken from the app config.
 */
package app.uimapper

import app.settings.BuildImageUrlWithCdnUseCase
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import explorer.viewitem.ItemPackViewItem

class AccountChannelUiMapper(private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase) : (AppConfig?, Channel) -> ItemPackViewItem {

    fun mapChannel(config: AppConfig?, channel: Channel): ItemPackViewItem {
        // A null config or an unresolved logo gives imageUrl "".
        return ItemPackViewItem(
            id = channel.id,
            name = channel.name,
            imageUrl = config?.let { buildImageUrlWithCdnUseCase.resolveUrl(it,channel.logoHD) ?: "" } ?: "",
            url = null
        )
    }

    override fun invoke(config: AppConfig?, channel: Channel): ItemPackViewItem = mapChannel(config, channel)
}
