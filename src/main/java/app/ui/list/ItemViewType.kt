package app.ui.list

/** ItemListAdapter's view types, one a row kind; the adapter uses their ordinals. */
enum class ItemViewType { SPACER, COMPOSE_BUTTON, NOTES, DIVIDER, FOOTER, ICON }
