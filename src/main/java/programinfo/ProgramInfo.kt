package programinfo

/** What a program's detail section shows: its title, then each detail that it has. */
data class ProgramInfo(
    val title: String,
    val synopsis: String?,
    val cast: String?,
    val broadcastDate: String,
    val channel: String?,
    val ageRating: String?,
)
