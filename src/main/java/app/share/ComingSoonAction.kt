package app.share

/** Asks the screen's host to say that the feature is still to come. */
object ComingSoonAction : UiAction
