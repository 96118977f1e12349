/*
 * Converts a list of server blocks into domain blocks for a catalog screen by sending each block
 * to one injected mapper chosen by its concrete server type. invoke only forwards to mapBlocks,
 * which keeps list order and drops each block that maps to null, including every
 * BlockServerFallback. Only the category-picker and platform-grid branches use appConfig, and only
 * the category picker uses parentName. The result is a MutableList<Any>, so callers must check
 * each element's type themselves.
 */
package app.explorer.mapping

import app.explorer.mapper.AdSponsoMapper
import app.explorer.mapper.BlockCategoryPickerMapper
import app.explorer.mapper.BlockPlatformGridMapper
import app.explorer.mapper.BlockSlideshowCatalogProgramsMapper
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.explorer.BlockAdServer
import com.ldf.tele7.network.model.explorer.BlockAdSponsoServer
import com.ldf.tele7.network.model.explorer.BlockCategoryPickerServer
import com.ldf.tele7.network.model.explorer.BlockLastNewsRubricServer
import com.ldf.tele7.network.model.explorer.BlockLastNewsServer
import com.ldf.tele7.network.model.explorer.BlockPlatformGridServer
import com.ldf.tele7.network.model.explorer.BlockServer
import com.ldf.tele7.network.model.explorer.BlockServerFallback
import com.ldf.tele7.network.model.explorer.BlockSlideshowCatalogProgramsServer
import com.ldf.tele7.network.model.explorer.BlockSlideshowHighlightedServer
import com.ldf.tele7.network.model.explorer.BlockSlideshowProgramsServer
import com.ldf.tele7.network.model.explorer.BlockTopNewsServer
import com.ldf.tele7.network.model.explorer.BlockTopStreamingServer

/**
 * Holds one mapper per supported server block kind. The category-picker and platform-grid mappers
 * each serve both their Replay and Streaming variants, so those two mappers must accept either
 * subtype.
 */
class CatalogBlockListMapper(
    private val blockLastNewsDomainMapper: BlockLastNewsMapper,
    private val blockLastNewsRubricDomainMapper: BlockLastNewsRubricMapper,
    private val blockSlideshowHighlightedDomainMapper: BlockSlideshowHighlightedMapper,
    private val blockSlideshowProgramsDomainMapper: BlockSlideshowProgramsMapper,
    private val blockTopNewsDomainMapper: BlockTopNewsMapper,
    private val blockTopStreamingDomainMapper: BlockTopStreamingMapper,
    private val blockAdDomainMapper: BlockAdMapper,
    private val blockCategoryPickerDomainMapper: BlockCategoryPickerMapper,
    private val blockPlatformsGridDomainMapper: BlockPlatformGridMapper,
    private val blockSlideshowCatalogProgramsDomainMapper: BlockSlideshowCatalogProgramsMapper,
    private val blockAdSponsoDomainMapper: AdSponsoMapper,
) : (List<BlockServer>, Boolean, AppConfig, String?) -> MutableList<Any> {
    /**
     * isChannel reaches only the last-news-rubric mapper, as BlockListMapper's flag does.
     */
    @Suppress("LongParameterList")
    override operator fun invoke(blockListServer: List<BlockServer>, isChannel: Boolean, appConfig: AppConfig, parentName: String?) =
        mapBlocks(blockListServer, isChannel, appConfig, parentName)

    /**
     * The when is used as a value and has no else branch, so the compiler requires it to cover
     * every BlockServer subtype. Adding a new server block type therefore fails to compile until
     * it gets a branch here, even if that branch is only null. Example: the list [top-streaming
     * block with no id, last-news block, fallback block] first maps to [null, mapped last-news
     * value, null]. filterNotNullTo then returns a new one-item mutable list, provided the
     * last-news mapper returns a value.
     */
    private fun mapBlocks(blockListServer: List<BlockServer>, isChannel: Boolean, appConfig: AppConfig, parentName: String?): MutableList<Any> =
        blockListServer.map { block ->
            when (block) {
                is BlockSlideshowHighlightedServer -> blockSlideshowHighlightedDomainMapper.invoke(block)
                is BlockSlideshowProgramsServer -> blockSlideshowProgramsDomainMapper.invoke(block)
                is BlockLastNewsServer -> blockLastNewsDomainMapper.invoke(block)
                is BlockLastNewsRubricServer -> blockLastNewsRubricDomainMapper.invoke(block, isChannel)
                is BlockAdServer -> blockAdDomainMapper.invoke(block)
                is BlockTopStreamingServer -> blockTopStreamingDomainMapper.invoke(block)
                is BlockTopNewsServer -> blockTopNewsDomainMapper.invoke(block)
                is BlockCategoryPickerServer.Replay -> blockCategoryPickerDomainMapper.toBlockCategoryPicker(appConfig, parentName, block)
                is BlockCategoryPickerServer.Streaming -> blockCategoryPickerDomainMapper.toBlockCategoryPicker(appConfig, parentName, block)
                is BlockPlatformGridServer.Replay -> blockPlatformsGridDomainMapper.toBlockPlatformGrid(appConfig, block)
                is BlockPlatformGridServer.Streaming -> blockPlatformsGridDomainMapper.toBlockPlatformGrid(appConfig, block)
                is BlockSlideshowCatalogProgramsServer -> blockSlideshowCatalogProgramsDomainMapper.invoke(block)
                is BlockAdSponsoServer -> blockAdSponsoDomainMapper.toBlockAdSponso(block)
                is BlockServerFallback -> null
            }
        }.filterNotNullTo(mutableListOf())
}
