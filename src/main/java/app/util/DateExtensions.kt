package app.util

import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import util.date.DateUtils

/** The current date and time in the device's time zone. */
fun now(): LocalDateTime = DateUtils.now()

/** Seconds since the epoch, reading the date in the device's time zone. */
fun LocalDateTime.toEpochSecond(): Long = atZone(ZoneId.systemDefault()).toEpochSecond()

/** Milliseconds since the epoch, reading the date in the device's time zone. */
fun LocalDateTime.toMillis(): Long = DateUtils.toEpochMillis(this)

fun LocalDateTime.toDate(): Date = DateUtils.toDate(this)
