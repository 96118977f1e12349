/*
 * Footer item for the connected state that passes 14 to TvGridFooterViewItem, as the other footers
 * here do. Items that differ only in their click action are equal, while toString prints all four
 * properties, click action included.
 */
package app.tvgrid.viewitem

import app.callbacks.ClickAction

data class ConnectedFooterItem(
    override val clickAction: ClickAction,
    override val text: String,
    override val buttonText: String,
    val selroDor: String
) : TvGridFooterViewItem(14) {

    // clickAction is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because of the exact class check, another footer subclass holding the same strings is
        // never equal to this one.
        if (javaClass != other?.javaClass) return false

        other as ConnectedFooterItem

        if (text != other.text) return false
        if (buttonText != other.buttonText) return false
        if (selroDor != other.selroDor) return false

        return true
    }

    /**
     * Hash uses text, buttonText and selroDor, matching equals; clickAction is left out of
     * both.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + buttonText.hashCode()
        result = 31 * result + selroDor.hashCode()
        return result
    }

    override fun toString(): String {
        return "Connected(text=$text, buttonText=$buttonText, clickAction=$clickAction, selroDor=$selroDor)"
    }
}
