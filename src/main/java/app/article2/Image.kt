/*
 * Image variant of ArticleUiType: a picture URL with its caption and tag.
 */
package app.article2

data class Image(
    val url: String,
    val caption: String,
    val tag: String
) : ArticleUiType
