package app.article2

import android.text.Html
import app.article.content.TimeAgoFormatter
import app.model.base.Article

/**
 * An article's header: its rubric (name and id), when it was written, its title and its headline
 * (HTML, kept styled).
 */
class ArticleHeaderUiMapper(
    private val timeAgoFormatter: TimeAgoFormatter,
) {
    fun map(article: Article): ArticleUiHeader = ArticleUiHeader(
        tag = article.tag,
        tagId = article.tagId,
        writtenAt = timeAgoFormatter(article.dateTime),
        title = article.name,
        subtitle = Html.fromHtml(article.subtitle, Html.FROM_HTML_MODE_COMPACT),
    )
}
