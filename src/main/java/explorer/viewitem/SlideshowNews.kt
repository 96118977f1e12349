/*
 * A slideshow block of NewsCard items, such as BigNews or SmallNews cards.
 */
package explorer.viewitem

data class SlideshowNews(
    override val id: String,
    val items: ArrayList<NewsCard>,
) : BlockItem
