/*
 * A titled home block whose platform list accepts elements of any type.
 */
package explorer.viewitem

data class StreamingGrid(
    override val id: String,
    val title: String,
    val platforms: ArrayList<Any>
) : BlockItem
