package detail

/**
 * The picture formats a broadcast is aired in; [isRestricted] is true when any of them is set.
 */
data class DisplayFormatFlags(
    val sixteenNineFormat: Boolean,
    val threeDFormat: Boolean,
    val hdFormat: Boolean,
    val fourKFormat: Boolean,
) {
    val isRestricted: Boolean get() = sixteenNineFormat || threeDFormat || hdFormat || fourKFormat
}
