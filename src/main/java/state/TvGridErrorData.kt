package state

/** The items that the TV grid shows in place of its lists when they can't be built. */
interface TvGridErrorData {
    val tvGridViewItems: List<Any>
    val tvGridAllDayViewItem: List<Any>
}
