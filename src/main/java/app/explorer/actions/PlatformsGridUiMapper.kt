/*
 * Wraps a platforms grid block into a ReplayGrid, made of the stringified block id, the block
 * title and the platform items. The items are built by PlatformsGridContentsUiMapper using the
 * same click action. Calling the class as a function forwards to mapPlatformsGrid.
 */
package app.explorer.actions

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockPlatformsGrid
import explorer.viewitem.ReplayGrid
import platform.PlatformGridContent

class PlatformsGridUiMapper (
    private val blockReplayGridContentContentUiMapper: PlatformsGridContentsUiMapper
) : (AppConfig, BlockPlatformsGrid, (PlatformGridContent) -> Unit) -> ReplayGrid {

    fun mapPlatformsGrid(
        appConfig: AppConfig,
        blockPlatformsGrid: BlockPlatformsGrid,
        clickAction: (PlatformGridContent) -> Unit
    ): ReplayGrid {
        // The mapped items are copied into an ArrayList for the grid.
        return ReplayGrid(
            blockPlatformsGrid.id.toString(),
            blockPlatformsGrid.title,
            ArrayList(
                blockReplayGridContentContentUiMapper.mapPlatformsGridContents(
                    appConfig, blockPlatformsGrid.contents, clickAction
                )
            )
        )
    }

    /**
     * Lets the mapper be used as a function value, with the same arguments as mapPlatformsGrid.
     */
    override fun invoke(
        appConfig: AppConfig,
        blockPlatformsGrid: BlockPlatformsGrid,
        clickAction: (PlatformGridContent) -> Unit
    ): ReplayGrid = mapPlatformsGrid(appConfig, blockPlatformsGrid, clickAction)
}
