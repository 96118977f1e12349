/*
 * Carries the article HTML, its template and formatted result, plus the base URL, MIME type and
 * encoding for loading it.
 */
package app.article2

data class ArticleWebviewUiData(
    val content: String,
    val template: String,
    val title: String,
    val authorsPrefix: String,
    val authors: String,
    val baseUrl: String,
    val mimeType: String,
    val encoding: String,
    val formattedHtml: String
)
