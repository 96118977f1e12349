package app.model.view

import com.bumptech.glide.d_2

data class StreamingItem(
    /** Image URL of the streaming platform. */
    val platformImageUrl: String?,
) : d_2(), ImageProvider {
    /**
     * The ImageProvider image is the platform image, so it is null whenever platformImageUrl is
     * null.
     */
    override val imageUrl: String? = platformImageUrl

    override fun toString(): String =
        "Streaming(platformImageUrl=$platformImageUrl)"
}
