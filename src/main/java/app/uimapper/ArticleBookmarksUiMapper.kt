/*
 * Builds the rows for the saved-articles screen. It gives one placeholder when there are no
 * bookmarks; otherwise it gives one SmallNews per bookmark that has content, with Separator rows
 * between them.
 */
package app.uimapper

import app.ui.bookmarks.ArticleBookmarksViewModel
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.domain.model.appconfig.AppConfig
import explorer.viewitem.EmptyBookmarksUiItem
import explorer.viewitem.Separator
import resources.ResourcesProvider

class ArticleBookmarksUiMapper(private val articleUiMapper: ArticleUiMapper, private val resourcesProvider: ResourcesProvider) :
    (AppConfig, List<BookmarkArticle>, ArticleBookmarksViewModel) -> List<Any> {

    fun mapBookmarks(appConfig: AppConfig, bookmarks: List<BookmarkArticle>, listener: ArticleBookmarksViewModel): List<Any> {
        return mutableListOf<Any>().apply {
            // An empty list yields only an EmptyBookmarksUiItem with the fixed id "empty" and the
            // empty-list text.
            if (bookmarks.isEmpty()) {
                add(EmptyBookmarksUiItem("empty", resourcesProvider.getString(R.string.bookmark_articles_empty_list)))
            } else {
                bookmarks.forEachIndexed { index, bookmarkArticle ->
                    val article = bookmarkArticle.content
                    // A bookmark whose content is null adds nothing: no separator and no item.
                    article?.let {
                        // Example: three bookmarks with content give article, separator, article,
                        // separator, article, five rows in all; each separator's id is "<bookmark
                        // id>_separator".
                        if (index > 0) {
                            add(Separator(id = "${bookmarkArticle.id}_separator"))
                        }
                        // availableArticleIds holds the objectId of every bookmark, including
                        // those without content, so neighbours are found over the full list.
                        add(
                            articleUiMapper.mapArticle(
                                appConfig,
                                it,
                                listener,
                                availableArticleIds = bookmarks.map { item -> "${item.objectId}" })
                        )
                    }
                }
            }
        }.toList()

    }

    override fun invoke(
        appConfig: AppConfig,
        bookmarks: List<BookmarkArticle>,
        listener: ArticleBookmarksViewModel
    ): List<Any> = mapBookmarks(appConfig, bookmarks, listener)
}
