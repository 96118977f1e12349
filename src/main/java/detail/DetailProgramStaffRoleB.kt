package detail

/** An episode's number in its season, as the program's parts give it. */
data class DetailProgramStaffRoleB(val value: Int) : DetailVideo
