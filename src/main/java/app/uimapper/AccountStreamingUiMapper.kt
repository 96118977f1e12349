/*
 * Turns a Streaming platform into an ItemPackViewItem for the account menu's favourite-streaming
 * row, resolving its logoUrl against the CDN taken from the app config. It mirrors
 * AccountChannelUiMapper.
 */
package app.uimapper

import app.settings.BuildImageUrlWithCdnUseCase
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Streaming
import explorer.viewitem.ItemPackViewItem

class AccountStreamingUiMapper(private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase) : (AppConfig?, Streaming) -> ItemPackViewItem {

    fun mapStreaming(config: AppConfig?, streaming: Streaming): ItemPackViewItem {
        // A null config or an unresolved logo gives imageUrl ""; url stays null.
        return ItemPackViewItem(
            id = streaming.id,
            name = streaming.name,
            imageUrl = config?.let { buildImageUrlWithCdnUseCase.resolveUrl(it,streaming.logoUrl) ?: "" } ?: "",
            url = null
        )
    }

    override fun invoke(config: AppConfig?, streaming: Streaming): ItemPackViewItem = mapStreaming(config, streaming)
}
