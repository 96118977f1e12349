/*
 * Pairs the chosen Season with all seasons; withSeasonSelected returns a copy, leaving seasonList
 * unchanged, and toString prints WithSeason.
 */
package app.model.view

data class SeasonSelection(
    val seasonSelected: Season,
    val seasonList: List<Season>,
) : ViewItem {
    fun withSeasonSelected(seasonSelected: Season): SeasonSelection {
        return copy(seasonSelected = seasonSelected)
    }

    override fun toString(): String =
        "WithSeason(seasonSelected=$seasonSelected, seasonList=$seasonList)"
}
