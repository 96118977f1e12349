package explorer.viewitem

/**
 * A news card (big or small) of a news slideshow; the listing updates its bookmark state by id.
 */
interface NewsCard : BlockItem {
    override val id: String
    val isBookmarked: Boolean
}
