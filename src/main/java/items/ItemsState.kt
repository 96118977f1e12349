package items

/** A screen's state: its header (title and icon click) above its content. */
class ItemsState(val header: Header) {
    class Header(val title: String, val onIconClick: () -> Unit)
}
