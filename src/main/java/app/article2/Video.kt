/*
 * Video variant of ArticleUiType: image URL, video id, caption, tag and content description.
 */
package app.article2

data class Video(
    val imageUrl: String,
    val videoId: String,
    val caption: String,
    val tag: String,
    val contentDescription: String
) : ArticleUiType
