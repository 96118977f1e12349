package app.playlist

/**
 * Pairs a title and id with contents passed up to AnimationState; toString labels it Streaming.
 */
data class Streaming2(
    override val title: String,
    override val id: String,
    override val contents: List<*>,
) : AnimationState(contents) {
    override fun toString(): String = "Streaming(title=$title, id=$id, contents=$contents)"
}
