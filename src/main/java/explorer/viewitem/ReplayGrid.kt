/*
 * A titled grid block of replay platforms, compared element by element.
 */
package explorer.viewitem

data class ReplayGrid(
    override val id: String,
    val title: String,
    val platforms: ArrayList<ReplayPlatform>,
) : BlockItem
