/*
 * A UI action with a program title, start and end times and a description.
 */
package app.share

import java.time.LocalDateTime

data class AddToCalendar(
    val titleProgram: String,
    val dateStartEvent: LocalDateTime,
    val dateEndEvent: LocalDateTime,
    val description: String
) : UiAction
