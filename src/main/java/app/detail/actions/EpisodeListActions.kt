package app.detail.actions

/** Marks the handler of the episode list's (more episodes) events on the program detail screen. */
interface EpisodeListActions
