/*
 * A titled slideshow block whose items list is untyped and can hold any objects.
 */
package explorer.viewitem

data class SlideshowHighlighted(
    override val id: String,
    val title: String,
    val items: ArrayList<Any>,
) : BlockItem
