/*
 * Filter chip showing a label with a number and an activation flag, with a fixed right-arrow
 * drawable kept in a private field. Equality and hash use the label, the number and the activation
 * flag. The rightIcon comparison never changes the result, because every instance holds the same
 * value.
 */
package app.tvgrid.viewitem

import com.ldf.tele7.R
import app.callbacks.BookmarkAction

internal class SelectorWithNumberItem(
    override val label: String,
    override val clickAction: BookmarkAction?,
    val number: Int,
    val isActivated: Boolean
) : TvGridFilterChip() {

    // clickAction is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectorWithNumberItem) return false
        if (label != other.label) return false
        if (number != other.number) return false
        // This check always passes, since both sides hold the same drawable.
        if (rightIcon != other.rightIcon) return false
        if (isActivated != other.isActivated) return false

        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + number
        // The rightIcon property is declared below, but its initializer runs during construction,
        // so it is set before this method can be called.
        result = 31 * result + rightIcon
        result = 31 * result + isActivated.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectorWithNumber(label=$label, clickAction=$clickAction, number=$number, rightIcon=$rightIcon, isActivated=$isActivated)"
    }

    // Always the same drawable for this item type
    private val rightIcon: Int = R.drawable.icon_arrow_right_small
}
