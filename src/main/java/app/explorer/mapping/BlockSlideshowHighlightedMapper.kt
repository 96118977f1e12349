/*
 * Builds a highlighted slideshow block from the server block, mapping its contents through
 * ContentMapper and keeping only highlighted items.
 */
package app.explorer.mapping

import com.ldf.tele7.domain.model.block.BlockSlideshowHighlighted
import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.ldf.tele7.network.model.explorer.BlockSlideshowHighlightedServer

class BlockSlideshowHighlightedMapper (
    private val blockContentDomainMapper: ContentMapper,
) : (BlockSlideshowHighlightedServer) -> BlockSlideshowHighlighted? {
    override fun invoke(blockServer: BlockSlideshowHighlightedServer): BlockSlideshowHighlighted? {
        // A missing or empty contents list, or a missing id, drops the whole block.
        val contentServerList = blockServer.contents ?: return null
        if (contentServerList.isEmpty()) return null
        // Filtering happens after mapping, so a server list of only news items still yields a
        // block, with empty contents. highlightedAdIsEnabled defaults to false.
        return BlockSlideshowHighlighted(
            id = blockServer.id ?: return null,
            key = blockServer.key.orEmpty(),
            title = blockServer.title.orEmpty(),
            urlMobile = blockServer.urlMobile.orEmpty(),
            contents = blockContentDomainMapper(contentServerList).filterIsInstance<ContentHighlighted>(),
            hasBackground = blockServer.background ?: false,
            highlightedAdIsEnabled = blockServer.highlightedAdIsEnabled ?: false
        )
    }
}
