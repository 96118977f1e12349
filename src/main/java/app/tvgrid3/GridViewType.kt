package app.tvgrid3

/**
 * The kinds of rows of the all-day grid (TvGridAllDayAdapter): getItemViewType returns each kind's
 * ordinal and onCreateViewHolder reads it back, so the order here is the order of its numbers.
 */
enum class GridViewType {
    SimpleItemViewHolder,
    ButtonViewHolder,
    TitleViewHolder,
    StaticComposeViewHolder,
    ChannelGridViewHolder,
    AddChannelViewHolder,
    FixedWidthViewHolder,
}
