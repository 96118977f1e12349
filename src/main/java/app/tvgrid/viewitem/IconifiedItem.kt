/*
 * Filter chip with a label, an optional bookmark click action, selection and activation flags and
 * an optional right icon. As a plain class it has no generated equality, so these overrides are
 * its only value comparison, covering every property except the click action.
 */
package app.tvgrid.viewitem

import app.callbacks.BookmarkAction

internal class IconifiedItem(
    override val label: String,
    override val clickAction: BookmarkAction?,
    val selected: Boolean,
    val rightIcon: Int?,
    val isActivated: Boolean
) : TvGridFilterChip() {

    // clickAction is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IconifiedItem) return false
        if (label != other.label) return false
        if (selected != other.selected) return false
        if (rightIcon != other.rightIcon) return false
        if (isActivated != other.isActivated) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + selected.hashCode()
        // A null icon hashes as 0, so null and an icon of 0 give the same hash, while equals still
        // tells them apart.
        result = 31 * result + (rightIcon ?: 0)
        result = 31 * result + isActivated.hashCode()
        return result
    }

    override fun toString(): String {
        return "Iconified(label=$label, clickAction=$clickAction, selected=$selected, rightIcon=$rightIcon, isActivated=$isActivated)"
    }
}
