/*
 * Identifies a channel by id, with optional name and two optional logo strings.
 */
package detail

data class DetailProgramChannel(
    val id: String,
    val name: String?,
    val logodSTD: String?,
    val logoHD: String?
)
