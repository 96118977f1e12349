package util

import java.time.LocalDateTime
import util.date.DateUtils

/** This date-time's epoch milliseconds in the device's time zone. */
fun LocalDateTime.toEpochMillis(): Long = DateUtils.toEpochMillis(this)
