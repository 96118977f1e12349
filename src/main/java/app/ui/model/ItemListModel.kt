package app.ui.model

import explorer.viewitem.ItemPackViewItem

/** The platform icons of a pack row, from a block's untyped list of mapped platforms. */
class ItemListModel(list: List<Any>) : List<ItemPackViewItem> by list.filterIsInstance<ItemPackViewItem>()
