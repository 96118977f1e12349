package explorer.items

/** A list row whose whole surface is clickable (ClickDispatcher's kind 18). */
interface ClickableViewItem {
    val clickAction: () -> Unit
}
