/*
 * Bookmarkable program record, a BatchBookmark subtype that carries only a title.
 */
package app.model

import com.ldf.tele7.domain.model.tracking.BatchBookmark

data class Program(
    val title: String
) : BatchBookmark()
