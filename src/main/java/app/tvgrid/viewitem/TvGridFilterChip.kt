package app.tvgrid.viewitem

/** A chip of the grid's filter bar: its label and what a tap on it does. */
abstract class TvGridFilterChip {
    abstract val label: String
    abstract val clickAction: (() -> Unit)?
}
