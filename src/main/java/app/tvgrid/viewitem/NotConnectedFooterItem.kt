/*
 * Footer item for the not-connected state that passes 14 to TvGridFooterViewItem. It is equal to
 * another item only when the class, text and buttonText all match.
 */
package app.tvgrid.viewitem

import tvgrid.FooterClickAction

internal data class NotConnectedFooterItem(
    override val text: String,
    override val buttonText: String,
    override val clickAction: FooterClickAction
) : TvGridFooterViewItem(14) {

    // clickAction is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check keeps it unequal to an EmptySelectionFooterItem that has the same
        // strings.
        if (javaClass != other?.javaClass) return false

        other as NotConnectedFooterItem

        if (text != other.text) return false
        if (buttonText != other.buttonText) return false

        return true
    }

    /**
     * Uses the same two strings as equals, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + buttonText.hashCode()
        return result
    }

    override fun toString(): String {
        return "NotConnected(text=$text, buttonText=$buttonText, clickAction=$clickAction)"
    }
}
