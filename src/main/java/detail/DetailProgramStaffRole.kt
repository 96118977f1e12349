package detail

/** The season that an episode belongs to, as the program's parts give it. */
data class DetailProgramStaffRole(val value: Int) : DetailVideo
