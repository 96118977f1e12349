/*
 * One slide's display data; url, caption and tag may be null, but resume may not.
 */
package app.article2

data class ArticleUiSlide(
    val id: String,
    val name: String,
    val url: String?,
    val caption: String?,
    val tag: String?,
    val resume: String
)
