package dates

import java.time.LocalDateTime
import java.util.Date

/** A server date in the device's time zone. */
fun Date.toLocalDateTime(): LocalDateTime = DateUtils.toLocalDateTime(time)
