/*
 * Converts the explorer page's list of server blocks into domain blocks, keeping their order and
 * dropping every block that maps to null. Each block is routed by its runtime type to the mapper
 * injected for that kind. The result is a List<Any>, so callers must check each element's type.
 * Fallback blocks always vanish, and so do blocks their own mapper rejects, such as an ad without
 * an id, so the output can be shorter than the input.
 */
package app.explorer.mapping

import app.explorer.mapper.BlockCategoryPickerMapper
import app.explorer.mapper.BlockPlatformGridMapper
import app.explorer.mapper.BlockSlideshowCatalogProgramsMapper
import app.explorer.mapper.AdSponsoMapper
import com.ldf.tele7.network.model.explorer.BlockServer
import com.ldf.tele7.network.model.explorer.BlockServerFallback
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.explorer.BlockAdServer
import com.ldf.tele7.network.model.explorer.BlockAdSponsoServer
import com.ldf.tele7.network.model.explorer.BlockCategoryPickerServer.Replay as CategoryPickerReplayServer
import com.ldf.tele7.network.model.explorer.BlockCategoryPickerServer.Streaming as CategoryPickerStreamingServer
import com.ldf.tele7.network.model.explorer.BlockLastNewsRubricServer
import com.ldf.tele7.network.model.explorer.BlockLastNewsServer
import com.ldf.tele7.network.model.explorer.BlockPlatformGridServer.Replay as PlatformGridReplayServer
import com.ldf.tele7.network.model.explorer.BlockPlatformGridServer.Streaming as PlatformGridStreamingServer
import com.ldf.tele7.network.model.explorer.BlockSlideshowCatalogProgramsServer
import com.ldf.tele7.network.model.explorer.BlockSlideshowHighlightedServer
import com.ldf.tele7.network.model.explorer.BlockSlideshowProgramsServer
import com.ldf.tele7.network.model.explorer.BlockTopNewsServer
import com.ldf.tele7.network.model.explorer.BlockTopStreamingServer

/**
 * Holds one mapper per block kind. The Replay and Streaming variants of the category picker share
 * one mapper, and the two platform grid variants share another.
 */
class BlockListMapper(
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
) : Function3<List<BlockServer>, Boolean, AppConfig, List<Any>> {
    /**
     * The when has no else branch, so as a value it must be exhaustive: a new BlockServer subtype
     * will not compile until it gets a branch here. flag is passed on only to the rubric last-news
     * mapper. appConfig reaches only the category picker and platform grid mappers, and the
     * category picker always gets null as its second argument. For example, [ad without id, top
     * news with id and contents, fallback] gives a one-element list.
     */
    override fun invoke(blockListServer: List<BlockServer>, flag: Boolean, appConfig: AppConfig): List<Any> =
        blockListServer.mapNotNull { blockServer ->
            when (blockServer) {
                is BlockAdServer -> blockAdDomainMapper(blockServer)
                is BlockLastNewsServer -> blockLastNewsDomainMapper(blockServer)
                is BlockLastNewsRubricServer -> blockLastNewsRubricDomainMapper(blockServer, flag)
                is BlockSlideshowHighlightedServer -> blockSlideshowHighlightedDomainMapper(
                    blockServer
                )

                is BlockSlideshowProgramsServer -> blockSlideshowProgramsDomainMapper(blockServer)
                is BlockTopNewsServer -> blockTopNewsDomainMapper(blockServer)
                is CategoryPickerReplayServer -> blockCategoryPickerDomainMapper.toBlockCategoryPicker(appConfig, null,  blockServer)
                is CategoryPickerStreamingServer -> blockCategoryPickerDomainMapper.toBlockCategoryPicker(
                    appConfig,
                    null,
                    blockServer
                )
                is PlatformGridReplayServer -> blockPlatformsGridDomainMapper.toBlockPlatformGrid(
                    appConfig,
                    blockServer
                )

                is PlatformGridStreamingServer -> blockPlatformsGridDomainMapper.toBlockPlatformGrid(
                    appConfig,
                    blockServer
                )

                is BlockTopStreamingServer -> blockTopStreamingDomainMapper(blockServer)
                is BlockSlideshowCatalogProgramsServer -> blockSlideshowCatalogProgramsDomainMapper(
                    blockServer
                )

                is BlockAdSponsoServer -> blockAdSponsoDomainMapper.toBlockAdSponso(blockServer)
                is BlockServerFallback -> null
            }
        }
}
