/*
 * A program part for a season number, with an optional episode total.
 */
package detail

data class DetailProgramSeasonPart(val number: Int, val totalEpisode: Int?) : DetailProgramPart
