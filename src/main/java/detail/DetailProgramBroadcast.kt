/*
 * Holds one airing of a program: its id, channel, flags and local airing time.
 */
package detail

import java.time.LocalDateTime

data class DetailProgramBroadcast (
    val id: String,
    val additionalInformation: AdditionalInformation,
    val channel: DetailProgramChannel,
    val airingDate: LocalDateTime
)
