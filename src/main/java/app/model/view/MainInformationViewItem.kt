/*
 * Main block view data: title, optional episode info and rating, common text, where-to-watch flag.
 */
package app.model.view

import app.text.AnnotatedStringWithInlineContent

data class MainInformationViewItem(
    val episodeInfo: String?,
    val title: String,
    val editorialRating: Int?,
    val commonInformation: AnnotatedStringWithInlineContent,
    val hasWhereToWatch: Boolean,
)
