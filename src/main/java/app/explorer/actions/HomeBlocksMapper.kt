/*
 * Turns a home playlist's domain blocks into the mixed list of view items that the explorer screen
 * renders. The single entry point walks the blocks in their given order. For each block type it
 * either builds items inline or hands the block to one of the injected block mappers, then appends
 * the result to one growing list. Session details passed on each call (login state, saved bookmark
 * ids, user area URL, ad template, media tag) decide which items appear and how they look. Click
 * handlers are closures that report back to the supplied ExplorerView, and the class keeps no
 * mutable state between calls.
 */
package app.explorer.actions

import android.content.Context
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import ad.data.AdUiData
import app.blocks.BlockPlacement
import app.catalog3.ImageOrientation
import app.explorer.ExplorerView
import app.explorer.categorypicker.BlockCategoryPicker as PlaylistCategoryPicker
import app.resources.ResourcesProvider
import app.menu.BookmarkType
import app.model.Program
import app.ui.common.BookmarkHelper
import ad.data.ApsInfo
import ad.data.HubvisorInfo
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.Block as PlaylistBlock
import com.ldf.tele7.domain.model.block.BlockAd
import com.ldf.tele7.domain.model.block.BlockAdSponso
import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.domain.model.block.BlockPlatformsGrid.Replay
import com.ldf.tele7.domain.model.block.BlockPlatformsGrid.Streaming as BlockPlatformsGridStreaming
import com.ldf.tele7.domain.model.block.BlockSlideshowCatalogPrograms
import com.ldf.tele7.domain.model.block.BlockSlideshowHighlighted
import com.ldf.tele7.domain.model.block.BlockSlideshowPrograms
import com.ldf.tele7.domain.model.block.BlockTopNews
import com.ldf.tele7.domain.model.block.BlockTopStreaming
import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import explorer.viewitem.AdItem
import explorer.viewitem.NewsViewItem
import explorer.viewitem.OutbrainWidget
import explorer.viewitem.NewsCard
import explorer.viewitem.Separator
import explorer.viewitem.SlideshowNews
import explorer.viewitem.SlideshowPrograms
import explorer.viewitem.TitleViewItem
import explorer.viewitem.TopProgram
import explorer.viewitem.TopStreamingViewItem
import com.ldf.tele7.R

/**
 * Holds only injected collaborators. The Context serves the advertising id lookup and the tablet
 * resource check, and the ResourcesProvider formats the ad report string.
 */
class HomeBlocksMapper(
    private val getConsentStringUseCase: ConsentStringProvider,
    private val getIdfaUseCase: AdvertisingIdProvider,
    private val blockLastNewsUiMapper: LastNewsUiMapper,
    private val blockHighlightedUiMapper: HighlightedSlideshowUiMapper,
    private val blockTopNewsUiMapper: BigNewsBlockUiMapper,
    private val blockTopStreamingUiMapper: StreamingPlatformBlockUiMapper,
    private val blockSlideshowProgramsUiMapper: SlideshowBlockUiMapper,
    private val blockCategoryPickerUiMapper: BlockCategoryPickerUiMapper,
    private val blockReplayGridUiMapper: PlatformsGridUiMapper,
    private val blockStreamingGridUiMapper: BlockPlatformsGridUiMapper,
    private val blockSlideshowCatalogProgramsUiMapper: SlideshowCatalogProgramsUiMapper,
    private val blockUserNotLoggedUiMapper: BlockUserNotLoggedUiMapper,
    private val context: Context,
    private val resourcesProvider: ResourcesProvider
) {

    /**
     * Items come back in block order. A block type with no branch below adds nothing, and one
     * block may add zero, one or several items, so an output index does not match a block index.
     * perPage is forwarded as the position argument to the last-news and top-news mappers.
     */
    fun mapBlocks(
        appConfig: AppConfig,
        blocks: List<PlaylistBlock>,
        perPage: Int,
        listener: ExplorerView,
        cmiMedia: String?,
        isLoggedIn: Boolean,
        bookmarks: List<String>,
        adTemplate: BlockPlacement,
        userAreaUrl: String?
    ): ArrayList<Any> {
        // Typed as Any because ads, titles, separators, slideshows and prompts of unrelated types
        // share this one list.
        val providedList = ArrayList<Any>()
        blocks.forEach { block ->
            when (block) {
                is BlockAd -> {
                    // Consent and advertising id are read afresh for every ad block, so a playlist
                    // with three ad blocks makes three calls to each provider.
                    val consent = getConsentStringUseCase.invoke()
                    val idfa = getIdfaUseCase.invoke(context)
                    // Blocks without their own ad unit or size fall back to the default pave
                    val adUnitId = block.adUnit ?: "YOUR_AD_UNIT_ID"
                    // A configured size gives a one-element array; otherwise the request offers
                    // both the medium rectangle and the fluid size.
                    val adSizes = block.adSize?.let { arrayOf(it) }
                        ?: arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID)
                    // The same unit id fills both the item's id field and the AdUiData. The
                    // template value is sent under two targeting keys and is also passed into the
                    // formatted report string.
                    providedList.add(
                        AdItem(
                            null,
                            adUnitId,
                            AdUiData(
                                adUnit = adUnitId,
                                adSizes = adSizes,
                                hubvisorInfo = HubvisorInfo(
                                    placementId = "YOUR_HUBVISOR_PLACEMENT",
                                    idfa = idfa,
                                    consentString = consent
                                ),
                                apsInfo = ApsInfo("YOUR_APS_SLOT_UUID", 320, 250),
                                customTargetings = mapOf<String, String?>(
                                    "t7_id" to "",
                                    "t7_class" to adTemplate.value,
                                    "t7_tpl" to adTemplate.value,
                                    "t7_rub" to "",
                                    "t7_ss_rub" to "",
                                    "site_report" to resourcesProvider.getString(
                                        R.string.site_report_explorer,
                                        "",
                                        "Gratuit",
                                        adTemplate.value
                                    ),
                                    "cmimedia" to cmiMedia
                                )
                            )
                        )
                    )
                }

                is BlockLastNews -> {
                    // The last-news mapper returns a collection, hence addAll; timestamps are
                    // shown only to logged-in users.
                    providedList.addAll(
                        blockLastNewsUiMapper.mapLastNews(
                            appConfig = appConfig,
                            blockLastNews = block,
                            listener = listener,
                            position = perPage,
                            showTitle = true,
                            showTime = isLoggedIn,
                            bookmarks = bookmarks
                        )
                    )
                }

                is BlockSlideshowHighlighted -> {
                    // A highlighted slideshow always contributes exactly one item, with the user
                    // area URL passed as its deeplink id.
                    providedList.add(
                        blockHighlightedUiMapper.mapHighlightedSlideshow(
                            appConfig = appConfig,
                            blockHighlighted = block,
                            listener = listener,
                            cmiMedia = cmiMedia,
                            deeplinkId = userAreaUrl,
                            isLoggedIn = isLoggedIn,
                            bookmarks = bookmarks
                        )
                    )
                }

                is BlockSlideshowPrograms -> {
                    // The slideshow is shown when the user is logged in or the block does not
                    // require login. Only a logged-out user on a login-only block gets the sign-in
                    // prompt instead.
                    if (isLoggedIn || !block.loginRequired) {
                        providedList.addAll(
                            blockSlideshowProgramsUiMapper.mapSlideshow(
                                appConfig = appConfig,
                                blockSlideshowPrograms = block,
                                isLoggedIn = isLoggedIn,
                                userAreaUrl = userAreaUrl,
                                savedBookmarks = bookmarks,
                                listener = listener
                            )
                        )
                    } else {
                        // Each button builds a fresh PresenterAction at tap time, carrying the
                        // listener and the sign-in or sign-up code.
                        providedList.add(
                            blockUserNotLoggedUiMapper.invoke(
                                signInClickAction = { PresenterAction(listener, PresenterAction.SIGN_IN).invoke() },
                                signUpClickAction = { PresenterAction(listener, PresenterAction.SIGN_UP).invoke() }
                            ),
                        )
                    }
                }

                is BlockTopNews -> {
                    val article = block
                    val mapper = blockTopNewsUiMapper
                    val list = mutableListOf<Any>()
                    // An empty block adds nothing, not even its title. For contents [a, b, c] the
                    // output is title, big card for a, separator, then a slideshow of b and c. A
                    // single content yields only the title and the big card.
                    if (article.contents.isNotEmpty()) {
                        val contentListToExclude = mutableListOf<String>()
                        list.add(
                            TitleViewItem(
                                id = "${article.id}_title",
                                text = article.title,
                                hasBackground = article.hasBackground,
                                rightButtonText = null,
                                rightButtonClickListener = null
                            )
                        )
                        // Collects every content id in block order, including the first. The big
                        // card and each slideshow click receive this list for next and previous
                        // article lookup.
                        article.contents.forEachIndexed { _, content ->
                            contentListToExclude.add(content.id)
                        }
                        // Only the first content becomes the big card; its bookmark flag checks
                        // that content's id against the saved list.
                        list.add(
                            mapper.bigNewsUiMapper.buildRubricNewsUiModel(
                                appConfig = appConfig,
                                contentNews = article.contents.first(),
                                listener = listener,
                                shouldDisplayTag = false,
                                position = perPage,
                                newsIds = contentListToExclude,
                                showTime = isLoggedIn,
                                isBookmarked = BookmarkHelper.isSaved(
                                    article.contents.first().id,
                                    bookmarks
                                )
                            )
                        )
                        if (article.contents.size > 1) {
                            list.add(
                                Separator(id = "${article.id}_separator")
                            )
                            // The slideshow takes the bare block id as its id, while the title and
                            // separator ids add suffixes so all three stay distinct.
                            list.add(
                                SlideshowNews(
                                    id = article.id.toString(),
                                    items = article.contents.drop(1).mapTo(ArrayList<NewsCard>()) {
                                        // Bookmark state is read once when the item is built, and
                                        // the same value goes to both the card and its bookmark
                                        // toggle.
                                        val isSaved = BookmarkHelper.isSaved(it.id, bookmarks)
                                        // The date prefers updatedAt over publishedAt and is null
                                        // when neither is set.
                                        NewsViewItem(
                                            id = it.id,
                                            title = it.name,
                                            imageUrl = mapper.buildImageUrlDependsOnOrientationUseCase(
                                                appConfig,
                                                it.image,
                                                ImageOrientation.Horizontal
                                            ).orEmpty(),
                                            date = (it.updatedAt
                                                ?: it.publishedAt)?.let { date ->
                                                mapper.timeFormatExplorerUseCase.formatDate(date, false)
                                            },
                                            type = it.type,
                                            isBookmarked = isSaved,
                                            isLoggedIn = isLoggedIn,
                                            clickItem = {
                                                listener.openArticle(it, mapper.getNextAndPreviousArticleIds(it.id, contentListToExclude))
                                            },
                                            clickBookmark = toggleNewsBookmark(listener, it, isSaved)
                                        )
                                    }
                                )
                            )
                        }
                    }
                    // The list is empty when the block has no contents, so nothing is added in
                    // that case.
                    providedList.addAll(list)
                }

                is BlockTopStreaming -> {
                    val rawData = block
                    val mapper = blockTopStreamingUiMapper
                    providedList.add(
                        TopStreamingViewItem(
                            id = rawData.id.toString(),
                            title = rawData.title,
                            items = block.contents.mapIndexedTo(ArrayList()) { index, content ->
                                val isSaved = content.program?.bookmarkId?.let { bookmarkId ->
                                    BookmarkHelper.isSaved(bookmarkId, bookmarks)
                                } ?: false
                                // Ranks are 1-based, so index 0 shows as position 1. A content
                                // without a program still yields an item, with empty id and title
                                // and no bookmark. The image tries vertical, then horizontal, then
                                // original. The rating appears only when logged in, and the
                                // channel logo appears only when no user area URL is given.
                                TopProgram(
                                    id = content.program?.id.orEmpty(),
                                    title = content.program?.title.orEmpty(),
                                    imageUrl = mapper.buildImageUrlDependsOnOrientationUseCase(
                                        appConfig,
                                        content.program?.let { program ->
                                            mapper.getImageForTypeWithFallbacksUseCase.invoke(
                                                program.images,
                                                listOf(
                                                    ImageOrientation.Vertical,
                                                    ImageOrientation.Horizontal,
                                                    ImageOrientation.Original
                                                )
                                            )?.url
                                        },
                                        ImageOrientation.Vertical
                                    ).orEmpty(),
                                    position = index + 1,
                                    rating = if (isLoggedIn) content.program?.les7 else null,
                                    subtitle = mapper.tagsUiMapper(content),
                                    isBookmarked = isSaved,
                                    isLoggedIn = isLoggedIn,
                                    channelImageUrl = mapper.buildImageUrlWithCdnUseCase.resolveUrl(
                                        appConfig,
                                        content.catalog?.logoUrl
                                    ).takeIf { userAreaUrl == null },
                                    clickItem = ProgramAction(content, listener, PresenterAction.SELECTED),
                                    clickBookmark = ProgramCallback(content, listener, PresenterAction.BOOKMARK),
                                )
                            },
                            streamingPlatforms = appConfig.streaming.mapTo(ArrayList()) {
                                // Every platform in the app config is listed on each top streaming
                                // block, whatever the block's own contents are.
                                mapper.streamingPlatformUiMapper(appConfig, it)
                            }
                        )
                    )
                }

                is PlaylistCategoryPicker -> {
                    // Tapping a category routes to the category screen.
                    val onClick = RouteNavigationAction(listener, ROUTE_CATEGORY)
                    // The picker's click passes the chosen category's route to the category
                    // navigation action.
                    providedList.add(blockCategoryPickerUiMapper(block) { category -> onClick(category.route) })
                }

                is Replay -> {
                    val onClick = RouteNavigationAction(listener, ROUTE_PROVIDERS)
                    // Replay grid taps forward the platform id, whereas the streaming grid below
                    // receives its navigation action unchanged.
                    providedList.add(blockReplayGridUiMapper.mapPlatformsGrid(appConfig, block) { platform -> onClick(platform.id) })
                }

                is BlockPlatformsGridStreaming -> {
                    val onClick = RouteNavigationAction(listener, ROUTE_STREAMING)
                    providedList.add(blockStreamingGridUiMapper.mapPlatformsGrid(appConfig, block, onClick))
                }

                is BlockSlideshowCatalogPrograms -> {
                    // Program taps route to the program's link; the bookmark button saves or
                    // removes the program.
                    val onSelectedProgram = RouteNavigationAction(listener, ROUTE_BOOKMARK)
                    // A program id that does not parse as an integer is skipped, so no toggle
                    // happens. The trailing Unit makes the lambda return Unit whichever branch
                    // runs.
                    val onBookmarkToggled = { program: ContentCatalogProgram, checked: Boolean ->
                        program.programId.toIntOrNull()?.let { id ->
                            listener.toggleBookmark(id, checked, BookmarkType.PROGRAM, Program(program.programTitle), program.format, "")
                        }
                        Unit
                    }
                    // Episode numbers show only to logged-in users. Program taps go through the
                    // bookmark route action, and bookmark switches go through the lambda above.
                    val item = blockSlideshowCatalogProgramsUiMapper.mapSlideshowCatalogPrograms(
                        blockSlideshowCatalogPrograms = block,
                        appConfig = appConfig,
                        deeplinkId = userAreaUrl,
                        showEpisodeNumber = isLoggedIn,
                        bookmarks = bookmarks,
                        deeplinkClickAction = onSelectedProgram,
                        switchFunction = onBookmarkToggled
                    )
                    providedList.add(item)
                }
                is BlockAdSponso -> {
                    // id carries the block id, while widgetId carries the block's own widgetId
                    // field.
                    providedList.add(
                        OutbrainWidget(
                            widgetIndex = block.widgetIndex,
                            id = block.id.toString(),
                            url = block.articleUrl,
                            itemIndex = block.widgetIndex,
                            widgetId = block.widgetId,
                            installationKey = if (context.resources.getBoolean(R.bool.isTablet))
                                block.tabletInstallationKey else block.mobileInstallationKey
                        )
                    )
                }
            }
        }

        // A new list is built on each call, so the caller may change it freely.
        return providedList
    }
}

/** The routes that the blocks' taps lead to (RouteNavigationAction's variant). */
private const val ROUTE_CATEGORY = 0
/**
 * The four values are distinct, and each navigating branch above passes exactly one of them to its
 * RouteNavigationAction.
 */
private const val ROUTE_PROVIDERS = 1
private const val ROUTE_STREAMING = 2
private const val ROUTE_BOOKMARK = 3
