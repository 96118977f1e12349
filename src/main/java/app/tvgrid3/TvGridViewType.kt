package app.tvgrid3

/**
 * The kinds of rows of the timeline list (TvGridAdapter): getItemViewType returns the numbers 0 to
 * 9 in this order and onCreateViewHolder reads them back as ordinals.
 */
enum class TvGridViewType {
    EMPTY,
    FILTER,
    PAYLOAD_SIMPLE,
    SIMPLE_VIEW,
    DIVIDER,
    AD,
    FOOTER,
    EMPTY_VIEW,
    SECTION,
    ERROR,
}
