/*
 * Converts one slideshow catalog-programs block from the server into its domain form, or returns
 * null when the block is dropped. A missing key, title or mobile URL becomes an empty string, and
 * a missing background flag becomes false.
 */
package app.explorer.mapper

import app.explorer.mapping.ContentMapper
import com.ldf.tele7.domain.model.block.BlockSlideshowCatalogPrograms
import com.ldf.tele7.domain.model.explorer.ContentCatalogPrograms
import com.ldf.tele7.network.model.explorer.BlockSlideshowCatalogProgramsServer

class BlockSlideshowCatalogProgramsMapper(
    private val blockContentDomainMapper: ContentMapper,
) : (BlockSlideshowCatalogProgramsServer) -> BlockSlideshowCatalogPrograms? {
    override fun invoke(
        blockSlideshowCatalogProgramsServer: BlockSlideshowCatalogProgramsServer,
    ): BlockSlideshowCatalogPrograms? {
        val contents = blockSlideshowCatalogProgramsServer.contents
        val blockId = blockSlideshowCatalogProgramsServer.id
        // Null or empty contents, or a missing id, drop the whole block.
        if (contents == null || contents.isEmpty() || blockId == null) {
            // Ignore block
            return null
        }
        val blockKey = blockSlideshowCatalogProgramsServer.key.orEmpty()
        val blockTitle = blockSlideshowCatalogProgramsServer.title.orEmpty()
        val blockDeeplink = blockSlideshowCatalogProgramsServer.urlMobile.orEmpty()
        val blockContents = contents?.let {
            // Keeps only the ContentCatalogPrograms entries among the mapped contents, so other
            // content kinds are discarded and the list can end up empty even though contents was
            // not.
            blockContentDomainMapper(it).filterIsInstance<ContentCatalogPrograms>()
        } ?: emptyList()
        val blockExtraConfig = blockSlideshowCatalogProgramsServer.background ?: false
        return BlockSlideshowCatalogPrograms(blockKey, blockId, blockTitle, blockDeeplink, blockContents, blockExtraConfig)
    }
}
