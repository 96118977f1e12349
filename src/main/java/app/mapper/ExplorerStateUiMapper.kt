package app.mapper

/** The catalog state's UI mapper, under the name that the last-replays view model gives it. */
typealias ExplorerStateUiMapper = ExplorerStateUiMapper2
