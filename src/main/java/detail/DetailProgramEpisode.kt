package detail

/**
 * Both videoList and partList hold DetailProgramPart items; only videoList has a default.
 */
data class DetailProgramEpisode(
    val id: String,
    val title: String,
    val subtitle: String,
    // Episodes never carry videos, so this always stays empty.
    val videoList: List<DetailProgramPart> = emptyList(),
    val texts: List<DetailProgramText>,
    val deeplink: String?,
    val imageList: List<DetailProgramImage>,
    val partList: List<DetailProgramPart>
)
