/*
 * Display data for one episode, keyed by id; every field except id and hasVideo may be null.
 */
package app.model.view

data class Episode(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val hasVideo: Boolean,
    val deeplink: String?,
    val imageUrl: String?,
    val caption: String?,
    val seasonEpisodeInfo: String?,
)
