/*
 * Live TV broadcast type holding its airing date text; the channel image serves as its image URL.
 */
package app.model.view

data class LiveTvItem(
    val airingDateFormatted: String,
    val channelImageUrl: String?,
) : MainBroadcastType(), ImageProvider {
    override fun getImageUrl(): String? = channelImageUrl

    override fun toString(): String =
        "LiveTV(airingDateFormatted=$airingDateFormatted, channelImageUrl=$channelImageUrl)"
}
