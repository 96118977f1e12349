package state

/**
 * Carries both TV grid item lists untyped, as List<Any>, to satisfy ViewInsetsListener.
 */
data class NoAppConfig(
    override val tvGridViewItems: List<Any>,
    override val tvGridAllDayViewItem: List<Any>
) : ViewInsetsListener
