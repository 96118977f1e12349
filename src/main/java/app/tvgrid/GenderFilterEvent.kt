package app.tvgrid

/** A genre (program format) name, as the genre bottom sheet lists it. */
typealias GenderSelection = String

/** What the genre bottom sheet tells the TV grid. */
sealed interface GenderFilterEvent

/** Clears the bottom sheet's pending selection. */
data object GenderFilterReset : GenderFilterEvent
