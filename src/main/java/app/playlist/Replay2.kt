package app.playlist

/**
 * Pairs a title and id with contents passed up to AnimationState; toString labels it Replay.
 */
data class Replay2(
    override val title: String,
    override val id: String,
    override val contents: List<*>,
) : AnimationState(contents) {
    override fun toString(): String = "Replay(title=$title, id=$id, contents=$contents)"
}
