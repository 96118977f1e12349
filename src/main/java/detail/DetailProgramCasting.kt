package detail

/**
 * One person of a program's casting: role is the part played (the character), type the job
 * (Acteur, Réalisateur, Présentateur...), order the rank given by the server.
 */
data class DetailProgramCasting(
    val firstName: String?,
    val lastName: String?,
    @JvmField val order: Int?,
    val role: String?,
    val type: String?,
) {
    val position: Int? get() = order
    val characterName: String? get() = role
}
