package detail

/**
 * One season of a series: its parts and the first page of its episodes, if any.
 */
data class DetailProgramSeason(
    val id: String?,
    val parts: List<Any?>,
    val episodeList: DetailProgramEpisodeList?,
)
