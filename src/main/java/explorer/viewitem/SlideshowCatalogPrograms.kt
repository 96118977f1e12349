package explorer.viewitem

import app.callbacks.ClickAction

/**
 * The home block of catalog programs: a title over a slideshow of program pairs.
 */
data class SlideshowCatalogPrograms(
    override val id: String,
    val title: String,
    val catalog: ArrayList<SlideshowCatalogProgramsViewItem>,
) : BlockItem

/**
 * One card of that slideshow: a catalog image with one or two of its programs.
 */
data class SlideshowCatalogProgramsViewItem(
    val id: String,
    val contentDescription: String,
    val catalogImageUrl: String,
    val itemClickAction: ClickAction,
    val firstProgram: SlideshowCatalogProgram,
    val secondProgram: SlideshowCatalogProgram?
) : SlideshowItem {

    // The item click action takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlideshowCatalogProgramsViewItem) return false
        if (id != other.id) return false
        if (contentDescription != other.contentDescription) return false
        if (catalogImageUrl != other.catalogImageUrl) return false
        // Uses SlideshowCatalogProgram equality, so the nested programs' click actions are ignored
        // as well.
        if (firstProgram != other.firstProgram) return false
        // Two groups with no second program match here.
        if (secondProgram != other.secondProgram) return false
        return true
    }

    /**
     * Hashes the same fields equals compares, so equal groups hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + contentDescription.hashCode()
        result = 31 * result + catalogImageUrl.hashCode()
        result = 31 * result + firstProgram.hashCode()
        // A missing second program contributes 0.
        result = 31 * result + (secondProgram?.hashCode() ?: 0)
        return result
    }
}
