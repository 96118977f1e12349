/*
 * A titled block holding categories, whose list is compared element by element.
 */
package explorer.viewitem

data class CategoryPicker(
    override val id: String,
    val title: String,
    val categories: ArrayList<Category>,
) : BlockItem
