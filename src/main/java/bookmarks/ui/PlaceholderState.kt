package bookmarks.ui

/**
 * What the favourite programs list shows in place of its rows when there is no content.
 */
interface PlaceholderState {
    val viewItems: List<Any>
}

/** An error with nothing to show but its message. */
class GenericErrorState : PlaceholderState {
    override val viewItems: List<Any> = emptyList()
}

/** The favourite programs screen's content: its toolbar title and its rows. */
data class FavouriteProgramsContent(
    val text: String,
    val items: List<Any>,
)
