package util.date

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Date

/**
 * The program's date helpers: local date-times in the device's time zone, their epoch
 * milliseconds, and the server's ISO-8601 dates read as local date-times.
 */
object DateUtils {
    @JvmStatic
    fun getCurrentZonedLocaleDateTime(): LocalDateTime = LocalDateTime.now(ZoneId.systemDefault())

    @JvmStatic
    fun now(): LocalDateTime = getCurrentZonedLocaleDateTime()

    @JvmStatic
    fun toEpochMillis(localDateTime: LocalDateTime): Long =
        localDateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    @JvmStatic
    fun toEpochMilli(localDateTime: LocalDateTime): Long = toEpochMillis(localDateTime)

    @JvmStatic
    fun toMillis(localDateTime: LocalDateTime): Long = toEpochMillis(localDateTime)

    /** A server date, with or without its offset, in the device's time zone. */
    @JvmStatic
    fun toLocalDateTime(date: String): LocalDateTime = try {
        OffsetDateTime.parse(date).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    } catch (e: DateTimeParseException) {
        LocalDateTime.parse(date)
    }

    @JvmStatic
    fun toLocalDateTime(epochMillis: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault())

    /** A server date (an instant) in the device's time zone. */
    @JvmStatic
    fun toLocalDateTime(date: Date): LocalDateTime = toLocalDateTime(date.time)

    @JvmStatic
    fun toDate(localDateTime: LocalDateTime): Date = Date(toEpochMillis(localDateTime))

    @JvmStatic
    fun truncateToDay(localDateTime: LocalDateTime): LocalDateTime = localDateTime.truncatedTo(ChronoUnit.DAYS)
}
