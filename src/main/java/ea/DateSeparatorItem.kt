package ea

/** The separator between two date groups of a catalog, with the date of the group before it. */
data class DateSeparatorItem(val title: String) : replays.MediaSectionEntry {
    override val id: String get() = title
    override val clickAction: () -> Unit get() = {}
}
