package app.catalog

/**
 * Both ids are nullable; either, both or neither may be supplied.
 */
data class CatalogFragmentArgs(
    val catalogReplayId: String?,
    val catalogStreamingId: String?,
)
