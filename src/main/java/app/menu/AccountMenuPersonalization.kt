/*
 * Builds the personalization menu section under the "MENU_PERSO" key, with three rows: the channel
 * pack, the favorite channels and the streaming platforms.
 */
package app.menu

import com.ldf.tele7.R

/**
 * None of the three entries is ever null, so listOfNotNull always keeps all three; selroDorName is
 * shown as the pack row's CTA text.
 */
data class AccountMenuPersonalization(private val selroDorName: String, val favoriteChannels: ArrayList<*>, val selectedStreamingPlatforms: ArrayList<*>): MenuSection(R.string.personalization_list_title, "MENU_PERSO", listOfNotNull(
    WithTextCtaItem(menuPack = MenuEntryType.MENU_PERSO_PACK, titleRes = R.string.channel_pack_list_title, ctaText = selroDorName),
    SelroDorMenuItem(favoriteChannels),
    StreamingPlatformsMenuItem(
        selectedStreamingPlatforms
    )
))
