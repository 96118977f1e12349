package app.article2

import app.article.content.ArticleTemplateRenderer
import app.model.base.Article
import app.resources.ResourcesProvider
import com.ldf.tele7.R

/**
 * An article's body as its web view loads it: the webview template filled with the body, as HTML
 * in UTF-8, its links resolved against the article's page.
 */
class ArticleWebviewUiMapper(
    private val resourcesProvider: ResourcesProvider,
) {
    fun map(article: Article, template: String): ArticleWebviewUiData = ArticleWebviewUiData(
        content = article.webViewContent,
        template = template,
        title = article.name,
        authorsPrefix = resourcesProvider.getString(R.string.article_authors_prefix),
        authors = article.authors.orEmpty().joinToString(", "),
        baseUrl = article.url,
        mimeType = "text/html",
        encoding = "UTF-8",
        formattedHtml = ArticleTemplateRenderer.fillTemplate(template, article.name, article.webViewContent),
    )
}
