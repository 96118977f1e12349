package searchui

/** What the search screen searches: the catalogue's programs (active) or the news (idle). */
sealed class SearchMode

/** The search runs on the programs. */
object SearchModeActive : SearchMode()

/** The search runs on the news. */
object SearchModeIdle : SearchMode()
