/*
 * Holds a section header block: its text, a background flag, and an optional right button with its
 * text and click listener. Equality and hashing cover the id, text, background flag and button
 * text.
 */
package explorer.viewitem

import app.callbacks.ClickAction

data class Title(
    override val id: String,
    val text: String,
    val hasBackground: Boolean,
    val rightButtonText: String?,
    val rightButtonClickListener: ClickAction?
) : BlockItem {

    // The click listener takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Title
        if (id != other.id) return false
        if (text != other.text) return false
        if (hasBackground != other.hasBackground) return false
        if (rightButtonText != other.rightButtonText) return false
        // Two titles match even if only one has a listener, provided their button texts are equal.
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + hasBackground.hashCode()
        // A missing button text adds 0 to the hash.
        result = 31 * result + (rightButtonText?.hashCode() ?: 0)
        return result
    }
}

/** The name the adapters and mappers use for this item. */
typealias TitleViewItem = Title
