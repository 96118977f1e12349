package genres

/** What the genre menu shows: its picture, if any, and its genres. */
data class GenderMenuData(
    val imageUrl: String?,
    val options: List<GenderOption>,
)
