/*
 * Builds a programs slideshow block whose contents are the ContentProgram items that ContentMapper
 * makes from the server contents.
 */
package app.explorer.mapping

import com.ldf.tele7.domain.model.block.BlockSlideshowPrograms
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.network.model.explorer.BlockSlideshowProgramsServer

class BlockSlideshowProgramsMapper (
    private val blockContentDomainMapper: ContentMapper,
) : (BlockSlideshowProgramsServer) -> BlockSlideshowPrograms? {
    override fun invoke(blockServer: BlockSlideshowProgramsServer): BlockSlideshowPrograms? {
        // No contents, empty contents or no id yields null, and the list mapper then skips the
        // block.
        val contentServerList = blockServer.contents ?: return null
        if (contentServerList.isEmpty()) return null
        // loginRequired is copied as is, with no default, unlike background, which becomes false
        // when missing.
        return BlockSlideshowPrograms(
            id = blockServer.id ?: return null,
            key = blockServer.key.orEmpty(),
            title = blockServer.title.orEmpty(),
            urlMobile = blockServer.urlMobile.orEmpty(),
            contents = blockContentDomainMapper(contentServerList).filterIsInstance<ContentProgram>(),
            hasBackground = blockServer.background ?: false,
            loginRequired = blockServer.loginRequired
        )
    }
}
