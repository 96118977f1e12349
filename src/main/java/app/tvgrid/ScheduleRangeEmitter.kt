/*
 * Emits a schedule range. Its start fields come from the selected filter date, and its bounds run
 * from two days before now to fourteen days after, in epoch milliseconds.
 */
package app.tvgrid

import util.date.DateUtils
import app.share.ScheduleRange

suspend fun TvGridViewModel.scheduleRangeEmitter() {
    val now = DateUtils.getCurrentZonedLocaleDateTime()
    val selectedFilterYear = filterDate.year
    // The month is made zero-based, so March (3) is sent as 2.
    val selectedFilterMonth = filterDate.monthValue - 1
    val selectedFilterDay = filterDate.dayOfMonth
    val selectedFilterHour = filterDate.hour
    val selectedFilterMinute = filterDate.minute
    val next14Days = now.plusDays(14L)

    val before2Days = now.minusDays(2L)

    channelsFlow.emit(
        ScheduleRange(
            startDateTime = selectedFilterYear,
            startMonth = selectedFilterMonth,
            startDayOfMonth = selectedFilterDay,
            startHourOfDay = selectedFilterHour,
            startMinute = selectedFilterMinute,
            maxDays = DateUtils.toEpochMilli(next14Days),
            minDays = DateUtils.toEpochMilli(before2Days)
        )
    )
}
