package app.catalog.mapper

import app.catalog4.GetCatalogReplayForIdUseCase
import app.explorer.actions.HomeBlocksMapper
import app.resources.ResourcesProvider
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ChannelFinder

/**
 * What a catalog page is built with: the home's block mapper for its blocks, and, for a replay
 * platform's header, the replay and its channels from the config with their logos on the CDN.
 */
class CatalogUiMapper(
    val homeBlocksMapper: HomeBlocksMapper,
    val getCatalogReplayForIdUseCase: GetCatalogReplayForIdUseCase,
    val resourcesProvider: ResourcesProvider,
    val channelFinder: ChannelFinder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
)
