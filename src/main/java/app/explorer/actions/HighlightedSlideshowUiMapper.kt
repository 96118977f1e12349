/*
 * Turns a highlighted slideshow block into a SlideshowHighlighted view model with one
 * ProgramViewItem per content, in block order. Each item gets a vertical-first poster URL, a
 * rating shown only to logged-in users, tag and subtitle text from the injected mappers, a channel
 * logo and a bookmark state. Each item also gets click callbacks that call back into the
 * ExplorerView. After each program item, an AdViewItem with fixed targeting is inserted when the
 * block enables ads and the slideshow ad policy accepts that index. As a result, ads sit directly
 * behind the program they follow.
 */
package app.explorer.actions

import app.menu.BookmarkType
import app.model.Program
import ad.data.AdUiData
import app.analytics.PianoTrackingManager
import app.catalog3.ImageOrientation
import app.explorer.mapping2.ColumnCountProvider
import app.explorer.mapping2.SlideshowAdsPolicy
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ImageOrderPicker
import app.settings.ImageUrlBuilder
import app.resources.ResourcesProvider
import app.ui.common.BookmarkHelper
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockSlideshowHighlighted
import explorer.viewitem.AdViewItem
import explorer.viewitem.ProgramViewItem
import explorer.viewitem.SlideshowHighlighted
import app.explorer.ExplorerView

class HighlightedSlideshowUiMapper(
    private val buildImageUrlDependsOnOrientationUseCase: ImageUrlBuilder,
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val blockHighlightedTagsUiMapper: SeasonEpisodeTitleMapper,
    private val blockHighlightedSubtitleUiMapper: BlockHighlightedUiMapper,
    private val shouldDisplayAdSlideshowUseCase: SlideshowAdsPolicy,
    private val getImageForTypeWithFallbacksUseCase: ImageOrderPicker,
    private val resourcesProvider: ResourcesProvider,
    private val getHighlightedAdWidthUseCase: ColumnCountProvider,
    private val pianoTracking: PianoTrackingManager
) : (AppConfig, BlockSlideshowHighlighted, ExplorerView, String?, String?, Boolean, List<String>) -> SlideshowHighlighted {

    fun mapHighlightedSlideshow(
        appConfig: AppConfig,
        blockHighlighted: BlockSlideshowHighlighted,
        listener: ExplorerView,
        cmiMedia: String?,
        deeplinkId: String?,
        isLoggedIn: Boolean,
        bookmarks: List<String>
    ): SlideshowHighlighted {
        // The numeric block id becomes the string id of the view model.
        val id = blockHighlighted.id.toString()
        val title = blockHighlighted.title
        // Holds both program items and ad items, in display order, so it is typed as Any.
        val items = mutableListOf<Any>()
        blockHighlighted.contents.forEachIndexed { index, contentHighlighted ->
            val program = contentHighlighted.program
            // A content with no program still produces an item, with an empty id and an empty
            // title.
            val programId = program?.id ?: ""
            val programTitle = program?.title ?: ""
            // Image types are tried in the order vertical, horizontal, original. A missing program
            // or a missing image gives a null URL here.
            val imageUrl = program?.let {
                getImageForTypeWithFallbacksUseCase(
                    it.images,
                    listOf(ImageOrientation.Vertical, ImageOrientation.Horizontal, ImageOrientation.Original)
                )?.url
            }
            // The URL is always built for vertical orientation. A null result becomes the empty
            // string.
            val programImageUrl = buildImageUrlDependsOnOrientationUseCase(
                appConfig,
                imageUrl,
                ImageOrientation.Vertical
            ) ?: ""
            // A rating is set only for logged-in users. Otherwise it is null, even if the program
            // has one.
            val rating = if (isLoggedIn) program?.les7 else null
            val seasonEpisodeTitle = blockHighlightedTagsUiMapper(contentHighlighted)
            val resolveSubtitle = blockHighlightedSubtitleUiMapper(appConfig, contentHighlighted)
            // The catalog logo takes priority over the channel logo.
            val channelUrlRaw = contentHighlighted.catalog?.logoUrl ?: contentHighlighted.channel?.logoUrl
            val resolveUrl = buildImageUrlWithCdnUseCase.resolveUrl(appConfig, channelUrlRaw)
            // The channel logo is dropped whenever a deeplinkId is given.
            val mappedMediaUrl = if (deeplinkId == null) resolveUrl else null
            // Counts as bookmarked only when the program has a bookmarkId and BookmarkHelper finds
            // it in the bookmarks list. Otherwise it is false.
            val isProgramBookmarked = program?.bookmarkId?.let {
                BookmarkHelper.isSaved(it, bookmarks)
            } ?: false
            // Does nothing for a content without a program. Otherwise it opens the program's
            // mobile URL, then tracks the click with the program id and the block title.
            val clickItem = {
                if (program != null) {
                    listener.openLink(program.mobileUrl)
                    pianoTracking.trackEvent(program.id, blockHighlighted.title)
                }
            }
            // Requests the opposite of the bookmark state computed at mapping time. A bookmarkId
            // that does not parse as an Int makes the click a no-op.
            val clickBookmark = {
                if (program != null) {
                    program.bookmarkId?.toIntOrNull()?.let { bookmarkId ->
                        listener.toggleBookmark(bookmarkId, !isProgramBookmarked, BookmarkType.PROGRAM, Program(program.title), program.format, "")
                    }
                }
            }
            items.add(
                ProgramViewItem(
                    id = programId,
                    title = programTitle,
                    imageUrl = programImageUrl,
                    rating = rating,
                    tags = seasonEpisodeTitle,
                    subtitle = resolveSubtitle,
                    channelImageUrl = mappedMediaUrl,
                    isBookmarked = isProgramBookmarked,
                    isLoggedIn = isLoggedIn,
                    clickItem = clickItem,
                    clickBookmark = clickBookmark
                )
            )
            // Manage the ad positioning
            if (blockHighlighted.highlightedAdIsEnabled && shouldDisplayAdSlideshowUseCase.shouldShowAd(
                    index,
                    blockHighlighted.contents.lastIndex,
                    appConfig
                )
            ) {
                // Offers the leaderboard size taken from dimension resources, plus a fluid size.
                val bannerAdSizes = arrayOf(
                    AdSize(
                        resourcesProvider.getDimensionPixelSize(R.dimen.leader_board_ad_width),
                        resourcesProvider.getDimensionPixelSize(R.dimen.leader_board_ad_height)
                    ),
                    AdSize.FLUID
                )
                // Targeting pairs sent with the ad request. Several are sent with empty values.
                val t7Id = Pair("t7_id", "")
                val t7Class = Pair("t7_class", "programme")
                val t7Tpl = Pair("t7_tpl", "programme")
                val t7Rub = Pair("t7_rub", "")
                val t7SsRub = Pair("t7_ss_rub", "")
                val img = resourcesProvider.getFormattedString(R.string.img, "", "Gratuit", "programme")
                val siteReport = Pair("site_report", img)
                // cmiMedia may be null, and it is put into the map as it is.
                val cmiMediaParam = Pair("cmimedia", cmiMedia)
                // The ad width value is whatever the column count provider returns, turned into a
                // string.
                val cesoirWidth = Pair("cesoir_width", getHighlightedAdWidthUseCase.invoke().toString())
                val customTargeting = mapOf(t7Id, t7Class, t7Tpl, t7Rub, t7SsRub, siteReport, cmiMediaParam, cesoirWidth)
                // Uses a fixed ad unit path, with no APS or Hubvisor information.
                val adUiData = AdUiData(
                    adUnit = "/00000000/example.app/home/ce-soir",
                    adSizes = bannerAdSizes,
                    apsInfo = null,
                    hubvisorInfo = null,
                    customTargetings = customTargeting,
                )
                items.add(AdViewItem(adUiData, null))
            }

        }
        // The items are copied into an ArrayList for the view model.
        return SlideshowHighlighted(
            id = id,
            title = title,
            items = ArrayList(items)
        )
    }

    /**
     * Lets the mapper be used as a function value. It only forwards to mapHighlightedSlideshow.
     */
    override fun invoke(
        appConfig: AppConfig,
        blockHighlighted: BlockSlideshowHighlighted,
        listener: ExplorerView,
        cmiMedia: String?,
        deeplinkId: String?,
        isLoggedIn: Boolean,
        bookmarks: List<String>
    ): SlideshowHighlighted =
        mapHighlightedSlideshow(appConfig, blockHighlighted, listener, cmiMedia, deeplinkId, isLoggedIn, bookmarks)
}
