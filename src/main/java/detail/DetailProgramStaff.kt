package detail

/** A part of a program, under the name that the info line reads the parts by. */
typealias DetailProgramStaff = DetailVideo
