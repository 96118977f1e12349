package app.explorer.mapper

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockPlatformsGrid
import com.ldf.tele7.network.model.explorer.BlockPlatformGridServer
import platform.PlatformGridContent

/**
 * Builds a platform grid block from its server form. The server gives only the block's id and
 * title: the replay grid lists the config's replay platforms, the streaming grid its streaming
 * platforms, in config order.
 */
class BlockPlatformGridMapper {
    fun toBlockPlatformGrid(appConfig: AppConfig, blockServer: BlockPlatformGridServer): BlockPlatformsGrid =
        when (blockServer) {
            is BlockPlatformGridServer.Replay -> BlockPlatformsGrid.Replay(
                title = blockServer.title.orEmpty(),
                id = blockServer.id?.toString().orEmpty(),
                contents = appConfig.replay.map { PlatformGridContent(it.id.toString(), it.nameT7, it.logoUrl, it.channels) }
            )
            is BlockPlatformGridServer.Streaming -> BlockPlatformsGrid.Streaming(
                title = blockServer.title.orEmpty(),
                id = blockServer.id?.toString().orEmpty(),
                contents = appConfig.streaming.map { PlatformGridContent(it.id, it.nameT7, it.logoUrl, emptyList()) }
            )
        }
}
