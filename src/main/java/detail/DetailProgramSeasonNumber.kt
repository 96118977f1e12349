package detail

/** The season that an episode belongs to, as the program's parts give it. */
data class DetailProgramSeasonNumber(val value: Int) : DetailProgramPart
