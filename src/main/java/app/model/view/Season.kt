/*
 * A season's id, display number and episode list state; updates return copies.
 */
package app.model.view

data class Season(
    val id: String,
    val numberFormatted: String?,
    val stateEpisodeList: ListContent,
) {
    fun withStateEpisodeList(stateEpisodeList: ListContent): Season {
        return copy(stateEpisodeList = stateEpisodeList)
    }
}
