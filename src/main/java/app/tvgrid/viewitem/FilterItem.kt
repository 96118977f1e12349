package app.tvgrid.viewitem

/** The filter bar at the top of the TV grid list: one chip a filter. */
data class FilterItem(
    val filters: List<TvGridFilterChip>
) : GridItem
