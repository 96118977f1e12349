package explorer.viewitem

/**
 * A news card (big or small) of a news slideshow; the listing updates its bookmark state by id.
 */
interface RubricDomainMapper : BlockItem {
    override val id: String
    val isBookmarked: Boolean
}

/** The name the listing and the diff callback use for a news card. */
typealias NewsViewItem2 = RubricDomainMapper
