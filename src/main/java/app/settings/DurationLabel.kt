package app.settings

/**
 * A duration in minutes for TimeLabelFormatter: up to an hour it is shown as a number of minutes
 * (label), beyond as hours and minutes. The search's tags and the program detail each have their
 * own short form.
 */
sealed class DurationLabel(val minutes: Int) {
    val label: Int get() = minutes
}

/** A search result's duration. */
class Duration(minutes: Int) : DurationLabel(minutes)

/** A program detail's duration. */
class DurationValue(minutes: Int) : DurationLabel(minutes)
