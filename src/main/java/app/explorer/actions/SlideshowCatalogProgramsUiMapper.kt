/*
 * Wraps a catalog-programs slideshow block into SlideshowCatalogPrograms, made of the stringified
 * block id, the block title and a catalog. The catalog comes from the injected
 * CatalogProgramsMapper, called as a function on the block contents. All other arguments are
 * passed through unchanged, including the nullable switch callback. The class can itself be called
 * as a function, which forwards to mapSlideshowCatalogPrograms.
 */
package app.explorer.actions

import com.ldf.tele7.domain.model.explorer.ContentCatalogProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockSlideshowCatalogPrograms
import explorer.viewitem.SlideshowCatalogPrograms

class SlideshowCatalogProgramsUiMapper (
    private val slideshowCatalogProgramsUiMapper: CatalogProgramsMapper
) : (BlockSlideshowCatalogPrograms, AppConfig, String?, Boolean, List<String>, RouteNavigationAction, ((ContentCatalogProgram, Boolean) -> Unit)?) -> SlideshowCatalogPrograms {

    fun mapSlideshowCatalogPrograms(
        blockSlideshowCatalogPrograms: BlockSlideshowCatalogPrograms,
        appConfig: AppConfig,
        deeplinkId: String?,
        showEpisodeNumber: Boolean,
        bookmarks: List<String>,
        deeplinkClickAction: RouteNavigationAction,
        switchFunction: ((ContentCatalogProgram, Boolean) -> Unit)?
    ): SlideshowCatalogPrograms {
        // The injected mapper takes appConfig first and then the contents, so this call reorders
        // the arguments relative to this method's parameters.
        return SlideshowCatalogPrograms(
            id = blockSlideshowCatalogPrograms.id.toString(),
            title = blockSlideshowCatalogPrograms.title,
            catalog = slideshowCatalogProgramsUiMapper(
                appConfig,
                blockSlideshowCatalogPrograms.contents,
                deeplinkId,
                showEpisodeNumber,
                bookmarks,
                deeplinkClickAction,
                switchFunction
            )
        )
    }

    /**
     * Lets the mapper be used as a function value. It forwards every argument in the same order.
     */
    override fun invoke(
        blockSlideshowCatalogPrograms: BlockSlideshowCatalogPrograms,
        appConfig: AppConfig,
        deeplinkId: String?,
        showEpisodeNumber: Boolean,
        bookmarks: List<String>,
        deeplinkClickAction: RouteNavigationAction,
        switchFunction: ((ContentCatalogProgram, Boolean) -> Unit)?
    ): SlideshowCatalogPrograms = mapSlideshowCatalogPrograms(
        blockSlideshowCatalogPrograms,
        appConfig,
        deeplinkId,
        showEpisodeNumber,
        bookmarks,
        deeplinkClickAction,
        switchFunction
    )
}
