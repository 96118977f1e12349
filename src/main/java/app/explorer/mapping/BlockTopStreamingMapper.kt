/*
 * Turns a server top-streaming block into its domain block, or null when it has no id or no
 * contents; missing text fields become empty strings and a missing background becomes false.
 */
package app.explorer.mapping

import com.ldf.tele7.domain.model.block.BlockTopStreaming
import com.ldf.tele7.domain.model.explorer.ContentProgram
import com.ldf.tele7.network.model.explorer.BlockTopStreamingServer

class BlockTopStreamingMapper(
    private val blockContentDomainMapper: ContentMapper
) : (BlockTopStreamingServer) -> BlockTopStreaming? {

    override operator fun invoke(blockServer: BlockTopStreamingServer): BlockTopStreaming? {
        if (blockServer.contents.isNullOrEmpty() || blockServer.id == null) {
            return null
        }
        // The shared content mapper converts the contents, and only ContentProgram items are kept,
        // so other content kinds are dropped silently.
        return BlockTopStreaming(
            key = blockServer.key ?: "",
            id = blockServer.id,
            title = blockServer.title ?: "",
            urlMobile = blockServer.urlMobile ?: "",
            contents = blockContentDomainMapper(blockServer.contents).filterIsInstance<ContentProgram>(),
            hasBackground = blockServer.background ?: false
        )
    }
}
