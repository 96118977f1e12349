/*
 * Turns the server blocks of one page into a DataWrapper holding a BlockList, as a callable object
 * that fits wherever this seven-argument function type is expected. invoke only forwards to
 * toBlockPage, which picks a path from the template string and, for the platforms template, hands
 * the blocks, bookmarks and search flag to HomeBlocksMapper. Every other template gives a wrapper
 * around an empty list, not null.
 */
package app.explorer.mapper

import app.bookmark.BookmarkEntity
import app.explorer.actions.HomeBlocksMapper
import app.explorer.page.BlockList
import app.explorer.source.PageSource
import app.explorer.template.TemplateType
import app.explorer.ExplorerView
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.DataWrapper

class BlockPageMapper(
    private val blockUiMapper: HomeBlocksMapper,
) : (AppConfig, List<BlockServer>, ExplorerView, String, String?, List<BookmarkEntity>, Boolean) -> DataWrapper {

    fun toBlockPage(
        appConfig: AppConfig,
        blocks: List<BlockServer>,
        explorerView: ExplorerView,
        template: String,
        pageTitle: String?,
        bookmarks: List<BookmarkEntity>,
        search: Boolean,
    ): DataWrapper {
        // Only PLATFORMS produces items; the else branch catches any other value that fromString
        // returns.
        val blockItems: List<BlockItem> = when (TemplateType.fromString(template)) {
            TemplateType.PLATFORMS -> {
                // A null page title becomes an empty string before mapping.
                val title = pageTitle.orEmpty()
                blockUiMapper.mapBlocks(
                    appConfig = appConfig,
                    blocks = blocks,
                    viewId = -1,
                    explorerView = explorerView,
                    pageTitle = title,
                    isSearch = search,
                    pageBookmarks = bookmarks,
                    source = PageSource.Platforms,
                    programIdentifier = null,
                )
            }
            else -> {
                emptyList()
            }
        }
        val blockList = BlockList(blockItems)
        return DataWrapper(blockList)
    }

    override fun invoke(
        appConfig: AppConfig,
        blocks: List<BlockServer>,
        explorerView: ExplorerView,
        template: String,
        pageTitle: String?,
        bookmarks: List<BookmarkEntity>,
        search: Boolean,
    ): DataWrapper = toBlockPage(appConfig, blocks, explorerView, template, pageTitle, bookmarks, search)
}
