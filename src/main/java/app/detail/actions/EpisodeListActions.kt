package app.detail.actions

import app.model.view.Season

/** The handler of the episode list's events (more episodes, a season chosen) on the program detail screen. */
interface EpisodeListActions {
    fun loadEpisodes()

    fun refreshDetail(season: Season)
}
