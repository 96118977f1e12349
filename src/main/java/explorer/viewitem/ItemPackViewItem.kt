/*
 * Plain data for an item pack, with an optional link URL.
 */
package explorer.viewitem

data class ItemPackViewItem(
    val id: String,
    val name: String,
    val imageUrl: String,
    val url: String?
)
