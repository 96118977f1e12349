package tvgrid

/** What a tap on a grid footer's button does. */
typealias FooterClickAction = () -> Unit
