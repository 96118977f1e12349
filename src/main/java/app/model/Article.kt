/*
 * Bookmarkable article record holding its category, path, content type and URL.
 */
package app.model

import com.ldf.tele7.domain.model.tracking.BatchBookmark

data class Article(
    val category: String,
    val path: String,
    val contentType: String,
    val url: String
) : BatchBookmark()
