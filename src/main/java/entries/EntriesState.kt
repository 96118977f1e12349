package entries

/** A screen's state: its header (title and icon click) above its entries. */
class EntriesState(val header: Header) {
    class Header(val title: String, val onIconClick: () -> Unit)
}
