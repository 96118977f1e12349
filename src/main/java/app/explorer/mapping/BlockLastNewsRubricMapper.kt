package app.explorer.mapping

import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.network.model.explorer.BlockLastNewsRubricServer

class BlockLastNewsRubricMapper (
    private val blockContentDomainMapper: ContentMapper,
) : (BlockLastNewsRubricServer, Boolean) -> BlockLastNews? {
    override fun invoke(blockServer: BlockLastNewsRubricServer, flag: Boolean): BlockLastNews? {
        // A block with missing or empty contents is dropped, and so is one with a missing id.
        val contentServerList = blockServer.contents ?: return null
        if (contentServerList.isEmpty()) return null
        // Same shape as BlockLastNews from the plain last-news block, except that isRubric is
        // always true. Only ContentNews items are kept, so contents may end up empty.
        return BlockLastNews(
            id = blockServer.id ?: return null,
            key = blockServer.key.orEmpty(),
            title = blockServer.title.orEmpty(),
            urlMobile = blockServer.urlMobile.orEmpty(),
            contents = blockContentDomainMapper(contentServerList).filterIsInstance<ContentNews>(),
            hasBackground = blockServer.background ?: false,
            isRubric = true
        )
    }
}
