/*
 * Maps a news search response into ContentNews items, one for each server article that has an id.
 * Dates are parsed with DateUtils, the rubric goes through ExplorerRubricMapper, and the content
 * type string is resolved by ContentType.parseContentType. invoke delegates to mapNews.
 */
package app.mapper.content

import common.BookmarkAction
import app.catalog3.ContentType
import app.explorer.mapping.ExplorerRubricMapper
import util.date.DateUtils
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.network.model.search.SearchNewsServer

class SearchNewsMapper(
    private val explorerRubricMapper: ExplorerRubricMapper,
    ) :
    BookmarkAction<SearchNewsServer, List<ContentNews>> {

    /**
     * On a missing id, return@mapNotNull drops only that article and does not leave mapNews.
     * Absent text fields become empty strings, and absent dates stay null.
     */
    fun mapNews(searchNewsServer: SearchNewsServer): List<ContentNews> =
        searchNewsServer.articles.mapNotNull { newsArticleServer ->
            ContentNews(
                id = newsArticleServer.id ?: return@mapNotNull null,
                name = newsArticleServer.name.orEmpty(),
                publishedAt = newsArticleServer.publishedAt?.let { DateUtils.toLocalDateTime(it) },
                updatedAt = newsArticleServer.updatedAt?.let { DateUtils.toLocalDateTime(it) },
                url = newsArticleServer.url.orEmpty(),
                image = newsArticleServer.image.orEmpty(),
                rubric = explorerRubricMapper.toExplorerRubric(newsArticleServer.rubric),
                urlMobile = newsArticleServer.urlMobile.orEmpty(),
                type = ContentType.parseContentType(newsArticleServer.contentType),

            )
        }

    override fun invoke(input: SearchNewsServer): List<ContentNews> = mapNews(input)
}
