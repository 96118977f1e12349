/*
 * Turns a platforms grid block into one StreamingGrid view item and hands the per-platform mapping
 * to StreamingPlatformsGridContentsUiMapper. Because the class implements Function3, callers can
 * invoke it like a function, and invoke simply forwards to mapPlatformsGrid.
 */
package app.explorer.actions

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockPlatformsGrid as PlatformsGridBlock
import explorer.viewitem.StreamingGrid

class BlockPlatformsGridUiMapper(

    val blockStreamingGridContentContentUiMapper: StreamingPlatformsGridContentsUiMapper

):Function3<AppConfig,PlatformsGridBlock,(String) -> Unit,  StreamingGrid>{

    fun mapPlatformsGrid(
        appConfig: AppConfig,
        blockPlatformsGrid: PlatformsGridBlock,
        clickAction: (String) -> Unit
    ): StreamingGrid {


        // The grid id is the block id as a string. The mapped platform items are copied into an
        // ArrayList<Any> in their original order, so an empty contents list gives an empty grid.
        return StreamingGrid(
            id = blockPlatformsGrid.id.toString(),
            title = blockPlatformsGrid.title,
            platforms = ArrayList<Any>(blockStreamingGridContentContentUiMapper.mapContents(
                appConfig, blockPlatformsGrid.contents, clickAction
            ))
        )

    }

    override fun invoke(
        appConfig: AppConfig,
        blockPlatformsGrid: PlatformsGridBlock,
        clickAction: (String) -> Unit
    ):  StreamingGrid = mapPlatformsGrid(appConfig,blockPlatformsGrid,clickAction)
}
