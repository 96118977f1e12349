package explorer.viewitem

/**
 * One row of the home listing (a title, a slideshow, a grid, an ad...); the block adapter picks
 * its view type by the item's class and DiffUtil matches rows by equality.
 */
interface BlockItem {
    val id: String
}
