/*
 * Builds the news listing from the first last-news block and slips ad items between the news
 * cards, following the first ad block that has a position. Each item from LastNewsUiMapper is
 * checked against the number of news cards added so far, and that count decides whether an ad goes
 * in before the item. The ad's slot, sizes, Hubvisor and APS data and targeting map differ only by
 * whether it is the first-position banner or a repeated pave. Without a last-news block the result
 * is empty, and without a positioned ad block the news items pass through with no ads.
 */
package app.explorer.actions

import ad.data.AdUiData
import ad.data.ApsInfo
import ad.data.HubvisorInfo
import android.content.Context
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import app.explorer.ExplorerView
import app.resources.ResourcesProvider
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.Block as PlaylistBlock
import com.ldf.tele7.domain.model.block.BlockAd
import com.ldf.tele7.domain.model.block.BlockLastNews
import explorer.viewitem.AdItem
import explorer.viewitem.BlockItem
import explorer.viewitem.NewsCard
import explorer.viewitem.Separator

class ListingBlocksMapper(
    private val context: Context,
    private val getConsentStringUseCase: ConsentStringProvider,
    private val getIdfaUseCase: AdvertisingIdProvider,
    private val blockLastNewsUiMapper: LastNewsUiMapper,
    private val blockAdUiMapper: EmptyCallback,
    private val resourcesProvider: ResourcesProvider
) : (AppConfig, List<PlaylistBlock>, ExplorerView, Int, String, Boolean, String?, Boolean, List<String>) -> List<BlockItem> {

    override fun invoke(
        appConfig: AppConfig,
        blocks: List<PlaylistBlock>,
        listener: ExplorerView,
        id: Int,
        rubricTitle: String,
        withHeader: Boolean,
        mediaTag: String?,
        isEnabled: Boolean,
        bookmarks: List<String>
    ): List<BlockItem> {

        // listing is composed of the last news block, with ads inserted between the news items

        val items = mutableListOf<BlockItem>()

        // first ad block that has a position
        val pave = blocks.firstOrNull { it is BlockAd && it.firstPosition != -1 } as? BlockAd

        // Only the first BlockLastNews is used, and any others in the list are ignored.
        val lastnews = blocks.firstOrNull { it is BlockLastNews } as? BlockLastNews
            ?: return emptyList()

        // news count at the moment the last ad was inserted
        var lastAdCount = 0

        for (item in blockLastNewsUiMapper.mapLastNews(appConfig, lastnews, listener, id, withHeader, isEnabled, bookmarks)) {
            // The count is taken before the current item is added, so an ad lands ahead of the
            // item that follows the Nth news card.
            val newsItemsCount = items.count { it is NewsCard }

            if (pave != null) {
                // an ad goes in when the news count reaches the first position (banner)
                // or when the news added since the last ad equal the occurrence (pave)
                val adItem = if (newsItemsCount != lastAdCount) {
                    // The guard above blocks a second ad at the same count and any ad before the
                    // first news card, since lastAdCount starts at 0. Example: firstPosition 3 and
                    // occurrence 5 give a banner after 3 news cards, then pave ads after 8, 13 and
                    // so on.
                    val adPositionCheck = newsItemsCount == pave.firstPosition
                    val adFrequencyCheck = newsItemsCount - lastAdCount == pave.occurrence

                    // When both checks hold, the position check wins and the banner variant is
                    // built.
                    if (adPositionCheck || adFrequencyCheck) {
                        val adSlot = if (adPositionCheck) {
                            "/00000000/sample.app/listing/banner"
                        } else {
                            "/00000000/sample.app/listing/pave1"
                        }

                        val adSize: Array<AdSize> = if (adPositionCheck) {
                            arrayOf(AdSize.LARGE_BANNER)
                        } else {
                            arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID)
                        }

                        val bannerType: String = if (adPositionCheck) {
                            "sample-android-banner"
                        } else {
                            "sample-android-pave"
                        }

                        // The advertising id and the consent string are fetched again for every ad
                        // that is inserted.
                        val advertisingId = getIdfaUseCase(context)

                        val consentString = getConsentStringUseCase.invoke()

                        val hubvisorInfo = HubvisorInfo(bannerType, advertisingId, consentString)

                        val adSlotUuid = if (adPositionCheck) {
                            "YOUR_BANNER_SLOT_UUID"
                        } else {
                            "YOUR_PAVE_SLOT_UUID"
                        }

                        val adSlotHeight = if (adPositionCheck) {
                            50
                        } else {
                            250
                        }

                        // The width is the same for both kinds, and only the height follows the
                        // slot kind.
                        val apsInfo = ApsInfo(adSlotUuid, 320, adSlotHeight)

                        val tpl = resourcesProvider.getFormattedString(
                            R.string.site_report_listing,
                            arrayOf<Any?>(
                                "",
                                "Gratuit",
                                "news"
                            )
                        )

                        // ad targeting
                        val templateData = mapOf(
                            "t7_id" to id.toString(),
                            "t7_class" to "news",
                            "t7_tpl" to "news",
                            "t7_rub" to rubricTitle,
                            "t7_ss_rub" to "",
                            "site_report" to tpl,
                            "cmimedia" to mediaTag
                        )

                        val adUiData = AdUiData(adSlot, adSize, apsInfo, hubvisorInfo, templateData)

                        AdItem(null, adSlot, adUiData)
                    } else {
                        null
                    }
                } else {
                    null
                }

                if (adItem != null) {
                    items.add(adItem)
                    // Moving the count base here makes the next pave wait for a full occurrence of
                    // new news cards.
                    lastAdCount = newsItemsCount
                }
            }

            // no separator right after an ad
            if (items.lastOrNull() !is AdItem || item !is Separator) {
                // Every item that is not a separator is kept, and so is any separator that does
                // not directly follow an ad. The cast throws ClassCastException if a mapped item
                // is not a BlockItem.
                items.add(item as BlockItem)
            }
        }

        return items
    }
}
