/*
 * Holds one page of episodes with an optional total page count.
 */
package detail

data class DetailProgramEpisodeList(
    val itemEpisodeList: List<DetailProgramEpisode>,
    val totalPageNumber: Int?,
)
