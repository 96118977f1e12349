package app.explorer.mapper

import app.explorer.categorypicker.BlockCategoryPicker
import app.explorer.categorypicker.CategoryPickerContent
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.network.model.explorer.BlockCategoryPickerServer

/**
 * Builds a category picker block from its server form. The server gives only the block's id and
 * title: its categories are the config's visible formats, in priority order, each leading to its
 * format route. parentName names them in tracking, the block's title when null.
 */
class BlockCategoryPickerMapper {
    fun toBlockCategoryPicker(appConfig: AppConfig, parentName: String?, blockServer: BlockCategoryPickerServer): BlockCategoryPicker {
        val (id, title) = when (blockServer) {
            is BlockCategoryPickerServer.Replay -> blockServer.id to blockServer.title
            is BlockCategoryPickerServer.Streaming -> blockServer.id to blockServer.title
        }
        val blockTitle = title.orEmpty()
        return BlockCategoryPicker(
            id = id?.toString(),
            title = blockTitle,
            categories = appConfig.format.filterNot { it.hidden }.sortedBy { it.priority }.map {
                CategoryPickerContent(it.id.toString(), it.name, it.priority, parentName ?: blockTitle, it.paramName)
            }
        )
    }
}
