package app.callbacks

/** A click on a view item: the screen's action, run as it is. */
typealias ClickAction = () -> Unit
