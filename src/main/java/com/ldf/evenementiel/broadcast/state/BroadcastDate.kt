package com.ldf.evenementiel.broadcast.state

import android.text.format.DateFormat
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.YEAR
import java.util.GregorianCalendar

/**
 * This model is used to represent a [Broadcast] date.
 */
class BroadcastDate(private val date: GregorianCalendar) : ViewBroadcastModel() {

    /**
     * This function return if [date] is today or not
     */
    fun isToday(): Boolean {
        val today = GregorianCalendar()
        // Comparing year and day of year ignores the time of day.
        return (date[YEAR] == today[YEAR] &&
                date[DAY_OF_YEAR] == today[DAY_OF_YEAR])
    }

    /**
     * This data contain event date to show in user's display
     */
    val dateFormated = DateFormat.format("EEEE d MMMM", date.time).toString()
}
