package app.tvgrid3

/**
 * The kinds of cells of a channel's row (SubItemAdapter): small program, large program and the
 * line between two; getItemViewType returns each kind's ordinal.
 */
enum class SubItemViewType {
    ChannelViewHolder,
    ProgramViewHolder,
    FooterViewHolder,
}
