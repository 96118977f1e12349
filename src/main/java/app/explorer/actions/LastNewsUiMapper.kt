/*
 * Turns a latest-news block into a flat display list. The list may start with a title header, then
 * has one news item per content, with a Separator between consecutive items. Rubric blocks shown
 * with a title get their first news in the large rubric layout and the rest in the small layout.
 * Non-rubric blocks get a header with a "see all" button instead. Bookmark state for each news is
 * looked up by id in the bookmarks list.
 */
package app.explorer.actions

import app.analytics.PianoTrackingManager
import app.resources.ResourcesProvider
import app.ui.common.BookmarkHelper
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.domain.model.explorer.ContentNews
import explorer.viewitem.Separator
import explorer.viewitem.TitleViewItem
import app.explorer.ExplorerView

class LastNewsUiMapper(
    private val resourcesProvider: ResourcesProvider,
    private val smallNewsUiMapper: NewsUiMapper,
    private val bigNewsUiMapper: RubricNewsUiMapper,
    private val pianoTracking: PianoTrackingManager
) : (AppConfig, BlockLastNews, ExplorerView, Int, Boolean, Boolean, List<String>) -> MutableList<Any> {

    fun mapLastNews(
        appConfig: AppConfig,
        blockLastNews: BlockLastNews,
        listener: ExplorerView,
        position: Int,
        showTitle: Boolean,
        showTime: Boolean,
        bookmarks: List<String>
    ): MutableList<Any> {
        val blockId = blockLastNews.id
        val newsItems: List<ContentNews> = blockLastNews.contents
        val listToDisplay = mutableListOf<Any>()

        // Every news item receives the ids of all news in the block.
        val newsIds = newsItems.map { it.id }

        // The header appears only for non-rubric blocks when showTitle is true. Its button opens
        // the block's mobile URL.
        if (!blockLastNews.isRubric && showTitle) {
            listToDisplay.add(
                TitleViewItem(
                    id = "${blockId}_title",
                    text = blockLastNews.title,
                    hasBackground = blockLastNews.hasBackground,
                    rightButtonText = resourcesProvider.getString(R.string.rubric_item_rubric_see_all_button),
                    rightButtonClickListener = { listener.openLink(blockLastNews.urlMobile) }
                )
            )
        }
        newsItems.forEachIndexed { index, news ->
            if (showTitle && blockLastNews.isRubric && index == 0) {
                // Only the first news of a rubric block, and only when titles are shown, uses the
                // large layout. That item always shows its tag and receives the block position.
                val isNewsBookmarked = BookmarkHelper.isSaved(news.id, bookmarks)
                listToDisplay.add(
                    bigNewsUiMapper.buildRubricNewsUiModel(
                        appConfig = appConfig,
                        contentNews = news,
                        listener = listener,
                        shouldDisplayTag = true,
                        position = position,
                        newsIds = newsIds,
                        showTime = showTime,
                        isBookmarked = isNewsBookmarked
                    )
                )
            } else {
                // Small items show their tag only when the block is a rubric.
                val isNewsBookmarked = BookmarkHelper.isSaved(news.id, bookmarks)
                listToDisplay.add(
                    smallNewsUiMapper.toNewsUiModel(
                        appConfig = appConfig,
                        contentNews = news,
                        listener = listener,
                        shouldDisplayTag = blockLastNews.isRubric,
                        newsIds = newsIds,
                        showTime = showTime,
                        isBookmarked = isNewsBookmarked
                    )
                )
            }
            // A separator follows every item except the last. For example, three news give
            // separators _0 and _1, so the list has five entries plus any header.
            if (index != newsItems.size - 1) {
                listToDisplay.add(Separator(id = "${blockId}_separator_$index"))
            }
        }
        // A mutable list is returned, so callers can add to it.
        return listToDisplay
    }

    override fun invoke(
        appConfig: AppConfig,
        blockLastNews: BlockLastNews,
        listener: ExplorerView,
        position: Int,
        showTitle: Boolean,
        showTime: Boolean,
        bookmarks: List<String>
    ): MutableList<Any> =
        mapLastNews(appConfig, blockLastNews, listener, position, showTitle, showTime, bookmarks)

}
