/*
 * Holds one page of episodes with its page number and page count, as an EpisodeListItem.
 */
package app.model.view

/**
 * View model for pagination.
 */
data class PagedEpisodeSource(
    val currentPageNumber: Int,
    val maxPageNumber: Int,
    override val episodeList: List<Episode>,
) : EpisodeListItem() {

    /**
     * Hashes episodeList first, then the current page, then the max page, multiplying by 31 at
     * each step.
     */
    override fun hashCode(): Int =
        (episodeList.hashCode() * 31 + currentPageNumber.hashCode()) * 31 + maxPageNumber.hashCode()

    override fun toString(): String =
        "Paged(episodeList=$episodeList, currentPageNumber=$currentPageNumber, maxPageNumber=$maxPageNumber)"
}
