package app.share

/** The other way of asking the screen's host to say that the feature is still to come. */
object ComingSoonAlternative : UiAction
