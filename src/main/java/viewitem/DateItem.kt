package viewitem

import app.tvgrid.viewitem.TvGridFilterChip

/** The filter bar's date chip: the shown day, and a tap that opens the date picker. */
class DateItem(
    val dateLabel: String,
    val onClickListener: () -> Unit,
) : TvGridFilterChip() {
    override val label: String get() = dateLabel
    override val clickAction: () -> Unit get() = onClickListener
}
