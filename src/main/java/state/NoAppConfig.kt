package state

/**
 * Carries both TV grid item lists untyped, as List<Any>, as TvGridErrorData holds them.
 */
data class NoAppConfig(
    override val tvGridViewItems: List<Any>,
    override val tvGridAllDayViewItem: List<Any>
) : TvGridErrorData
