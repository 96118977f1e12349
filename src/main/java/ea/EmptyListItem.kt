package ea

/** The row shown in place of an empty catalog, with its text. */
data class EmptyListItem(val title: String?)
