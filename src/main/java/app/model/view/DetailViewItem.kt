/*
 * Display strings for a detail header; only title and genre are required.
 */
package app.model.view

data class DetailViewItem(
    val title: String,
    val director: String?,
    val nationality: String?,
    val genre: String,
    val duration: String?,
    val additionalInformation: String?,
)
