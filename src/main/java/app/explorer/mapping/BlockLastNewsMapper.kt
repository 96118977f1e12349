package app.explorer.mapping

import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.network.model.explorer.BlockLastNewsServer

class BlockLastNewsMapper (
    private val blockContentDomainMapper: ContentMapper,
) : (BlockLastNewsServer) -> BlockLastNews? {
    override fun invoke(blockServer: BlockLastNewsServer): BlockLastNews? {
        // A block with missing or empty contents is dropped as a whole.
        val contentServerList = blockServer.contents ?: return null
        if (contentServerList.isEmpty()) return null
        // A missing id also drops the block, before contents are mapped. Only ContentNews
        // survives, so contents may still be empty. isRubric is always false here.
        return BlockLastNews(
            id = blockServer.id ?: return null,
            key = blockServer.key.orEmpty(),
            title = blockServer.title.orEmpty(),
            urlMobile = blockServer.urlMobile.orEmpty(),
            contents = blockContentDomainMapper(contentServerList).filterIsInstance<ContentNews>(),
            hasBackground = blockServer.background ?: false,
            isRubric = false
        )
    }
}
