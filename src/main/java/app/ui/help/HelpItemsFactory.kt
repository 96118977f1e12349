/*
 * Builds the download help content: a footer legend and an action taken from string resources,
 * plus four marks that each pair a themed raw icon URI with a label. The factory is a function of
 * the click callback, so invoke only forwards to buildHelpItems. The callback is placed unchanged
 * on the footer action. Each call reads the strings and builds the URIs again; nothing is cached
 * here.
 */
package app.ui.help

import com.ldf.tele7.R
import helpitems.HelpFooterAction
import helpitems.HelpItem
import helpitems.HelpItems
import kotlinx.collections.immutable.persistentListOf
import resources.ResourcesProvider
import app.settings.NightThemeColorPicker
import app.settings.ResourceUriBuilder

class HelpItemsFactory(
    private val getUriForRawResourceUseCase: ResourceUriBuilder,
    private val getRawResIdForThemeUseCase: NightThemeColorPicker,
    private val resourcesProvider: ResourcesProvider,
) : (() -> Unit) -> HelpItems {
    /**
     * This lets the instance be passed wherever a function from a callback to HelpItems is
     * expected.
     */
    override fun invoke(clickAction: () -> Unit): HelpItems = buildHelpItems(clickAction)

    fun buildHelpItems(clickAction: () -> Unit): HelpItems {
        return HelpItems(
            footerLegend = resourcesProvider.getString(R.string.help_download_legend),
            footerAction = HelpFooterAction(
                label = resourcesProvider.getString(R.string.home_offline_toggle_menu_title),
                clickAction = clickAction
            ),
            downloadedMarks = persistentListOf(
                HelpItem(
                    icon = getUriForRawResourceUseCase.buildResourceUri(
                        getRawResIdForThemeUseCase.pickColorForTheme(
                            lightResId = R.raw.program_downloaded_lollipop,
                            darkResId = R.raw.program_downloaded_nougat
                        )
                    ),
                    label = resourcesProvider.getString(R.string.help_download_1),
                ),
                HelpItem(
                    icon = getUriForRawResourceUseCase.buildResourceUri(
                        getRawResIdForThemeUseCase.pickColorForTheme(
                            lightResId = R.raw.program_download_error_lollipop,
                            darkResId = R.raw.program_download_error_nougat
                        )
                    ),
                    label = resourcesProvider.getString(R.string.help_download_2),
                ),
                HelpItem(
                    icon = getUriForRawResourceUseCase.buildResourceUri(
                        getRawResIdForThemeUseCase.pickColorForTheme(
                            lightResId = R.raw.program_downloading_lollipop,
                            darkResId = R.raw.program_downloading_nougat
                        )
                    ),
                    label = resourcesProvider.getString(R.string.help_download_3),
                ),
                HelpItem(
                    icon = getUriForRawResourceUseCase.buildResourceUri(
                        getRawResIdForThemeUseCase.pickColorForTheme(
                            lightResId = R.raw.program_download_pending_lollipop,
                            darkResId = R.raw.program_download_pending_nougat
                        )
                    ),
                    label = resourcesProvider.getString(R.string.help_download_4),
                ),
            )
        )
    }
}
