/*
 * Builds the UI items for one menu section, one item per entry and in the same order. Plain and
 * text entries become SimpleCta or WithTextCta with their title resolved from resources. The
 * favourite-channel and streaming entries become WithItemsPackCta rows whose items come from
 * AccountChannelUiMapper and AccountStreamingUiMapper.
 */
package app.uimapper

import app.account2.SimpleCta
import app.account2.WithItemsPackCta
import app.account2.WithTextCta
import app.menu.SelroDorMenuItem
import app.menu.MenuEntryType
import app.menu.MenuSectionEntry
import app.menu.SimpleMenuItem
import app.menu.StreamingPlatformsMenuItem
import app.menu.WithTextCtaItem
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import com.ldf.tele7.domain.model.appconfig.Streaming
import resources.ResourcesProvider

class AccountMenuEntriesUiMapper(
    private val accountChannelUiMapper: AccountChannelUiMapper,
    private val accountStreamingUiMapper: AccountStreamingUiMapper,
    private val resourcesProvider: ResourcesProvider) : (AppConfig?, List<MenuSectionEntry>) -> List<Any> {

    /**
     * The result is List<Any> because the branches build unrelated types, so whoever reads it must
     * check each item's runtime type.
     */
    fun mapEntries(config: AppConfig?, entries: List<MenuSectionEntry>): List<Any> {
        // The text CTA takes its id from menuPack, not menuId. Every pack element must be a
        // Channel or Streaming, or the cast throws ClassCastException; a null config only empties
        // the image URLs.
        return entries.map { menuItem ->
            when(menuItem) {
                is SimpleMenuItem -> SimpleCta(ctaId = menuItem.menuId, title = resourcesProvider.getString(menuItem.titleRes))
                is WithTextCtaItem -> WithTextCta(ctaId = menuItem.menuPack, title = resourcesProvider.getString(menuItem.titleRes), ctaText = menuItem.ctaText)
                is SelroDorMenuItem -> WithItemsPackCta(
                    ctaId = MenuEntryType.MENU_PERSO_FAVORITE_CHANNEL, title = resourcesProvider.getString(
                        R.string.menu_personal_favorite_channels), imageIconRes = R.drawable.compose_ic_edit,
                    items = menuItem.channelPacks.map { channel -> accountChannelUiMapper.mapChannel(config, channel as Channel) }
                )
                is StreamingPlatformsMenuItem -> WithItemsPackCta(
                    ctaId = MenuEntryType.MENU_PERSO_FAVORITE_STREAMING, title = resourcesProvider.getString(
                        R.string.menu_personal_favorite_streaming), imageIconRes = null,
                    items = menuItem.streamingPlatforms.map { streaming -> accountStreamingUiMapper.mapStreaming(config, streaming as Streaming) }
                )
                // MenuSectionEntry is not sealed, so the other entry types fail here.
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    override fun invoke(config: AppConfig?, entries: List<MenuSectionEntry>): List<Any> = mapEntries(config, entries)
}
