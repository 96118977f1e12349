/*
 * Grid and list entry with an error label, a button label and a withCorners flag. Equality and
 * hash cover those three values, and toString adds the click action.
 */
package app.tvgrid.viewitem

import app.callbacks.ClickAction

data class ErrorItem(
    val label: String,
    val buttonLabel: String,
    val withCorners: Boolean,
    val clickAction: ClickAction
) : GridItem, TvGridListItem {

    // clickAction is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An is check here gives the same result as an exact class check, because a data class
        // cannot be subclassed.
        if (other !is ErrorItem) return false
        if (label != other.label) return false
        if (buttonLabel != other.buttonLabel) return false
        return withCorners == other.withCorners
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + buttonLabel.hashCode()
        // Example: two items that differ only in withCorners are unequal and most likely hash
        // differently.
        result = 31 * result + withCorners.hashCode()
        return result
    }

    override fun toString(): String {
        return "Error(label=$label, buttonLabel=$buttonLabel, withCorners=$withCorners, clickAction=$clickAction)"
    }
}
