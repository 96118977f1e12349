/*
 * TvGridErrorData variant holding both TV grid item lists as untyped lists.
 */
package state

data class NoTvGridData(
    override val tvGridViewItems: List<Any>,
    override val tvGridAllDayViewItem: List<Any>
) : TvGridErrorData
