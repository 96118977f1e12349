package media

/** One row of a catalog section, matched by its id; a click runs its action (ClickDispatcher's kinds 27, 28). */
interface MediaEntry {
    val id: String
    val clickAction: () -> Unit
}
