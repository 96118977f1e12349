package app.model.view

import com.bumptech.glide.d_2

data class LiveTvItem(
    val airingDateFormatted: String,
    val channelImageUrl: String?,
) : d_2(), ImageProvider {
    /**
     * The ImageProvider image is the channel image, so it is null whenever channelImageUrl is
     * null.
     */
    override val imageUrl = channelImageUrl

    override fun toString(): String =
        "LiveTV(airingDateFormatted=$airingDateFormatted, channelImageUrl=$channelImageUrl)"
}
