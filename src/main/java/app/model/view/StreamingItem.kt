package app.model.view

data class StreamingItem(
    /** Image URL of the streaming platform. */
    val platformImageUrl: String?,
) : MainBroadcastType(), ImageProvider {
    /**
     * The ImageProvider image is the platform image, so it is null whenever platformImageUrl is
     * null.
     */
    override fun getImageUrl(): String? = platformImageUrl

    override fun toString(): String =
        "Streaming(platformImageUrl=$platformImageUrl)"
}
