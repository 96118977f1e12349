/*
 * Bundles the home blocks mapper, the catalog replay and channel lookups, the CDN image URL
 * builder and the resources provider as public constructor properties of one internal class.
 */
package app.explorer.mapper

import Cc.v_2
import app.catalog4.GetCatalogReplayForIdUseCase
import app.explorer.actions.HomeBlocksMapper
import app.resources.ResourcesProvider
import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.ChannelFinder

internal class ContentBlockDependencies(
    val blockUiMapper: HomeBlocksMapper,
    val getCatalogReplayForIdUseCase: GetCatalogReplayForIdUseCase,
    val getChannelForIdUseCase: ChannelFinder,
    val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    val resourcesProvider: ResourcesProvider,
) : v_2
