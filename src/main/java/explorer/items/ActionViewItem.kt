package explorer.items

/** A list row that runs an action when clicked (ClickDispatcher's kind 19). */
interface ActionViewItem {
    val clickAction: () -> Unit
}
