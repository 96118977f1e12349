/*
 * Article header text; the subtitle is styled Spanned text, not a plain String.
 */
package app.article2

import android.text.Spanned

data class ArticleUiHeader(
    val tag: String,
    val tagId: String,
    val writtenAt: String,
    val title: String,
    val subtitle: Spanned
)
