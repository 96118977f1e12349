package detail

/** An episode's number in its season, as the program's parts give it. */
data class DetailProgramEpisodeNumber(val value: Int) : DetailProgramPart
