package app.ui.model

import explorer.viewitem.ItemPackViewItem

/** The packs (streaming platforms, channels) of a row, as the pack view shows them. */
class ItemListModel(items: List<Any>) : List<ItemPackViewItem> by items.filterIsInstance<ItemPackViewItem>()
