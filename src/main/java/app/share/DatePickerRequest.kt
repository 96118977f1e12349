package app.share

/**
 * Asks the TV grid's fragment for its date picker: the selected date and time (month 0-based) and
 * the pickable window, from startMillis to endMillis (epoch milliseconds).
 */
data class DatePickerRequest(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val startMillis: Long,
    val endMillis: Long,
) : TvGridAction

/** The date picker's request under the names the grid's view model gives it. */
fun ScheduleRange(
    startDateTime: Int,
    startMonth: Int,
    startDayOfMonth: Int,
    startHourOfDay: Int,
    startMinute: Int,
    maxDays: Long,
    minDays: Long,
): DatePickerRequest = DatePickerRequest(startDateTime, startMonth, startDayOfMonth, startHourOfDay, startMinute, minDays, maxDays)
