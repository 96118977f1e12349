package state

/** The TV grid's two lists once loaded: the simple (timeline) rows and the all-day grid rows. */
data class TvGridLists(
    val simpleItems: List<Any?>,
    val allDayItems: List<Any?>,
)
