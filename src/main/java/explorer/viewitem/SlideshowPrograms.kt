/*
 * A slideshow of programs, with a flag for whether login is required.
 */
package explorer.viewitem

data class SlideshowPrograms(
    override val id: String,
    val items: ArrayList<Program>,
    val loginRequired: Boolean,
) : BlockItem
