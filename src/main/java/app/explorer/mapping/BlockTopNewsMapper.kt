/*
 * Builds a top-news block, keeping only the ContentNews items that ContentMapper makes from the
 * server contents.
 */
package app.explorer.mapping

import com.ldf.tele7.domain.model.block.BlockTopNews
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.network.model.explorer.BlockTopNewsServer

class BlockTopNewsMapper (
    private val blockContentDomainMapper: ContentMapper,
) : (BlockTopNewsServer) -> BlockTopNews? {
    override fun invoke(blockServer: BlockTopNewsServer): BlockTopNews? {
        // Null contents, empty contents or a missing id give null. The block is kept even when no
        // news item survives the filter.
        val contentServerList = blockServer.contents ?: return null
        if (contentServerList.isEmpty()) return null
        return BlockTopNews(
            id = blockServer.id ?: return null,
            key = blockServer.key.orEmpty(),
            title = blockServer.title.orEmpty(),
            urlMobile = blockServer.urlMobile.orEmpty(),
            contents =  blockContentDomainMapper(contentServerList).filterIsInstance<ContentNews>(),
            hasBackground = blockServer.background ?: false,
        )
    }
}
