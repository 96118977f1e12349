package app.explorer.actions

import android.content.Context
import app.ads.AdvertisingIdProvider
import app.ads.ConsentStringProvider
import app.flow.ActionDispatcher
import app.action.DeferredAction
import app.catalog3.ImageOrientation
import app.playlist.PlaylistBlock
import app.playlist.PlaylistCategoryPicker
import app.ui.common.BookmarkHelper
import ad.data.ApsInfo
import ad.data.HubvisorInfo
import com.google.android.gms.ads.AdSize
import com.ldf.tele7.domain.model.appconfig.AppConfig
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
import explorer.viewitem.AdItem
import explorer.viewitem.NewsViewItem
import explorer.viewitem.OutbrainWidget
import explorer.viewitem.Separator
import explorer.viewitem.SlideshowNews
import explorer.viewitem.TitleViewItem
import explorer.viewitem.TopProgram
import explorer.viewitem.TopStreamingViewItem
import com.ldf.tele7.R

/**
 * Turns the home playlist blocks into the flat list of view items the explorer screen renders,
 * with one branch per block type. Block types not matched here add nothing to the list.
 */
class HomeBlocksMapper(
    private val getConsentStringUseCase: ConsentStringProvider,
    private val getIdfaUseCase: AdvertisingIdProvider,
    private val blockAdUiMapper: BlockAdUiMapper,
    private val blockLastNewsUiMapper: BlockLastNewsUiMapper,
    private val blockHighlightedUiMapper: BlockHighlightedUiMapper,
    private val blockTopNewsUiMapper: BlockTopNewsUiMapper,
    private val blockTopStreamingUiMapper: BlockTopStreamingUiMapper,
    private val blockSlideshowProgramsUiMapper: BlockSlideshowProgramsUiMapper,
    private val blockCategoryPickerUiMapper: BlockCategoryPickerUiMapper,
    private val blockReplayGridUiMapper: BlockReplayGridUiMapper,
    private val blockStreamingGridUiMapper: BlockStreamingGridUiMapper,
    private val blockSlideshowCatalogProgramsUiMapper: BlockSlideshowCatalogProgramsUiMapper,
    private val blockUserNotLoggedUiMapper: BlockUserNotLoggedUiMapper,
    private val context: Context,
    private val resourcesProvider: ResourcesProvider
) : BlocksMapper<ExplorerView, AdTemplate> {

    /**
     * Output order follows input order. A block may add zero, one or several items, so the result
     * size need not match blocks.size. An empty blocks list gives an empty list.
     */
    override fun mapBlocks(
        appConfig: AppConfig,
        blocks: List<PlaylistBlock>,
        perPage: Int,
        listener: ExplorerView,
        cmiMedia: String?,
        isLoggedIn: Boolean,
        bookmarks: List<String>,
        adTemplate: AdTemplate,
        userAreaUrl: String?
    ): ArrayList<Any> {
        // Holds mixed view item types, hence ArrayList<Any>.
        val providedList = ArrayList<Any>()
        blocks.forEach { block ->
            when (block) {
                is BlockAd -> {
                    // Consent and advertising id are read again for every BlockAd. Each ad request
                    // therefore carries the values current when that block is mapped.
                    val consent = getConsentStringUseCase.invoke()
                    val idfa = getIdfaUseCase.invoke(context)
                    // Blocks without their own ad unit or size fall back to the default pave
                    val adUnitId = block.adUnitId ?: "YOUR_AD_UNIT_ID"
                    // A block-level size replaces both defaults rather than joining them. A block
                    // with its own size requests only that size; one without requests
                    // MEDIUM_RECTANGLE and FLUID.
                    val adSizes = block.adSize?.let { arrayOf(it) }
                        ?: arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.FLUID)
                    // The targeting map sends adTemplate.value under both t7_class and t7_tpl.
                    // cmimedia may be null, since cmiMedia is nullable.
                    providedList.add(
                        AdItem(
                            null,
                            adUnitId,
                            blockAdUiMapper.mapAd(
                                adUnitId = adUnitId,
                                adSizes = adSizes,
                                hubvisorInfo = HubvisorInfo(
                                    placementName = "YOUR_HUBVISOR_PLACEMENT",
                                    idfa = idfa,
                                    consentString = consent
                                ),
                                apsInfo = ApsInfo("YOUR_APS_SLOT_UUID", 320, 250),
                                customTargetings = mapOf(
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
                    providedList.addAll(
                        blockLastNewsUiMapper.mapLastNews(
                            appConfig = appConfig,
                            block = block,
                            clickListener = listener,
                            perPage = perPage,
                            isHome = true,
                            isLoggedIn = isLoggedIn,
                            savedBookmarks = bookmarks
                        )
                    )
                }

                is BlockSlideshowHighlighted -> {
                    providedList.add(
                        blockHighlightedUiMapper.mapHighlightedSlideshow(
                            appConfig = appConfig,
                            block = block,
                            clickListener = listener,
                            cmiMedia = cmiMedia,
                            userAreaUrl = userAreaUrl,
                            isLoggedIn = isLoggedIn,
                            savedBookmarks = bookmarks
                        )
                    )
                }

                is BlockSlideshowPrograms -> {
                    // Logged-in users always get the slideshow. Guests get it only when the block
                    // does not require login. Otherwise a sign-in and sign-up prompt takes its
                    // place, so the block still holds its position on the page.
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
                        // Both prompt actions go to the same listener and differ only in the event
                        // they send.
                        providedList.add(
                            blockUserNotLoggedUiMapper.invoke(
                                signInClickAction = PresenterAction<ExplorerView>(
                                    listener = listener,
                                    event = PresenterAction.SIGN_IN
                                ),
                                signUpClickAction = PresenterAction<ExplorerView>(
                                    listener = listener,
                                    event = PresenterAction.SIGN_UP
                                )
                            ),
                        )
                    }
                }

                is BlockTopNews -> {
                    val article = block
                    val mapper = blockTopNewsUiMapper
                    val list = mutableListOf<Any>()
                    // A top news block with no contents adds nothing, not even its title.
                    if (article.contents.isNotEmpty()) {
                        val contentListToExclude = mutableListOf<String>()
                        list.add(
                            TitleViewItem(
                                id = "${article.id}_title",
                                title = article.title,
                                hasBackground = article.hasBackground
                            )
                        )
                        // Every content id is collected, the first one included. The same list
                        // goes to the big news item and to each slideshow item's disabled-click
                        // action.
                        article.contents.forEachIndexed { _, content ->
                            contentListToExclude.add(content.id)
                        }
                        // The first content becomes the big news item, with isHome false even
                        // though this is the home mapper.
                        list.add(
                            mapper.bigNewsUiMapper.mapBigNewsBlock(
                                appConfig = appConfig,
                                block = article.contents.first(),
                                clickListener = listener,
                                isHome = false,
                                perPage = perPage,
                                listToExclude = contentListToExclude,
                                isLoggedIn = isLoggedIn,
                                isSaved = BookmarkHelper.isSaved(
                                    article.contents.first().id,
                                    bookmarks
                                )
                            )
                        )
                        // The separator and slideshow appear only when there is more than one
                        // content. For example, 4 contents give title, big news, separator and a
                        // slideshow of 3.
                        if (article.contents.size > 1) {
                            list.add(
                                Separator(id = "${article.id}_separator")
                            )
                            list.add(
                                SlideshowNews(
                                    id = article.id.toString(),
                                    content = article.contents.drop(1).map {
                                        // drop(1) keeps the first content, already shown as big
                                        // news, out of the slideshow.
                                        NewsViewItem(
                                            id = it.id,
                                            title = it.name,
                                            imageUrl = mapper.buildImageUrl(
                                                appConfig = appConfig,
                                                url = it.image,
                                                orientation = ImageOrientation.Horizontal
                                            ).orEmpty(),
                                            publishedDate = (it.updatedAt
                                                ?: it.publishedAt)?.let { date ->
                                                mapper.dateFormatter.format(
                                                    localDateTime = date,
                                                    removeTime = false
                                                )
                                            },
                                            type = it.type,
                                            isSaved = BookmarkHelper.isSaved(
                                                bookmarkId = it.id,
                                                savedBookmarks = bookmarks
                                            ),
                                            isEnabled = isLoggedIn,
                                            onClickDisabled = DeferredAction(
                                                listener,
                                                mapper,
                                                it,
                                                contentListToExclude
                                            ),
                                            onSaveClick = ActionDispatcher(listener) {
                                                mapper.onSaved(
                                                    it,
                                                    listener
                                                )
                                            }
                                        )
                                    }
                                )
                            )
                        }
                    }
                    providedList.addAll(list)
                }

                is BlockTopStreaming -> {
                    val rawData = block
                    val mapper = blockTopStreamingUiMapper
                    providedList.add(
                        TopStreamingViewItem(
                            id = rawData.id.toString(),
                            title = rawData.title,
                            content = block.contents.mapIndexed { index, content ->
                                TopProgram(
                                    index = index + 1,
                                    id = content.program?.id.orEmpty(),
                                    title = content.program?.title.orEmpty(),
                                    imageUrl = mapper.buildImageUrlWithCdnUseCase(
                                        appConfig = appConfig,
                                        url = content.program?.let { program ->
                                            mapper.imageOrderPicker.invoke(
                                                program.images,
                                                orderedType = listOf(
                                                    ImageOrientation.Vertical,
                                                    ImageOrientation.Horizontal,
                                                    ImageOrientation.Original
                                                )
                                            )?.url
                                        },
                                        orientation = ImageOrientation.Vertical
                                    ).orEmpty(),
                                    currentTime = if (isLoggedIn) content.program?.les7 else null,
                                    tracking = mapper.pianoTracking(
                                        rawData = content
                                    ),
                                    isSaved = content.program?.bookmarkId?.let { bookmarkId ->
                                        BookmarkHelper.isSaved(
                                            bookmarkId = bookmarkId,
                                            savedBookmarks = bookmarks
                                        )
                                    } ?: false,
                                    isLoggedIn = isLoggedIn,
                                    logoCatalogUrl = mapper.fixDynamicBaseUrlUseCase.mapCatalogToDynamicBaseUrl(
                                        appConfig,
                                        content.catalog?.logoUrl
                                    ).takeIf { userAreaUrl == null },
                                    onClick = ProgramAction<ExplorerView>(
                                        content,
                                        listener,
                                        PresenterAction.SELECTED
                                    ),
                                    onBookMarkModalOpen = ProgramCallback(
                                        listener,
                                        content,
                                        PresenterAction.BOOKMARK
                                    ),
                                )
                            },
                            webTvs = appConfig.streaming.map {
                                // Platforms come from appConfig.streaming, not from the block, so
                                // every top streaming block lists the same ones.
                                mapper.streamingPlatformUiMapper.mapTopStreamingPlatformUiModel(
                                    appConfig,
                                    it
                                )
                            }
                        )
                    )
                }

                is PlaylistCategoryPicker -> {
                    // Tapping the picker routes to the category screen.
                    val onClick =
                        RouteNavigationAction<ExplorerView>(listener, Action.Category)
                    providedList.add(
                        blockCategoryPickerUiMapper.toBlockCategoryPickerUiModel(
                            block,
                            onClick
                        )
                    )
                }

                is Replay -> {
                    // Tapping the replay grid routes to the providers screen.
                    val onClick =
                        RouteNavigationAction<ExplorerView>(listener, Action.Providers)
                    providedList.add(blockReplayGridUiMapper.mapReplayGridUiModel(appConfig, block, onClick))
                }

                is BlockPlatformsGridStreaming -> {
                    // Tapping the streaming grid routes to the streaming screen.
                    val onClick =
                        RouteNavigationAction<ExplorerView>(listener, Action.Streaming)
                    providedList.add(blockStreamingGridUiMapper.mapStreamingGridUiModel(appConfig, block, onClick))
                }

                is BlockSlideshowCatalogPrograms -> {
                    // Bookmark taps route to the bookmark screen. Content taps call
                    // OPEN_PROGRAM_VIEW on the listener with an empty trailing block.
                    val onSelectedBookmark = RouteNavigationAction<ExplorerView>(listener, Action.Bookmark)
                    val onContentSelected = FunctionCallback0<ExplorerView>(listener, ExplorerView.Function.OPEN_PROGRAM_VIEW){}
                    val item = blockSlideshowCatalogProgramsUiMapper.mapCatalogProgramsUiModel(
                        block = block,
                        appConfig = appConfig,
                        userAreaUrl = userAreaUrl,
                        isLoggedIn = isLoggedIn,
                        savedBookmarks = bookmarks,
                        onSelectedBookmark = onSelectedBookmark,
                        onContentSelected = onContentSelected
                    )
                    providedList.add(item)
                }
                is BlockAdSponso -> {
                    // wigetId carries the block id, while widgetId carries the block's own
                    // widgetId field.
                    providedList.add(
                        OutbrainWidget(
                            block.widgetIndex,
                            wigetId = block.id.toString(),
                            installationKey = if (context.resources.getBoolean(R.bool.isTablet))
                                block.tabletInstallationKey else block.mobileInstallationKey,
                            widgetIndex = block.widgetIndex,
                            permalink = block.articleUrl,
                            widgetId = block.widgetId
                        )
                    )
                }
            }
        }

        return providedList
    }
}
