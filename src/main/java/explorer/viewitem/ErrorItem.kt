/*
 * An error block carrying a message, a button label and a click callback, where every instance
 * shares one fixed id.
 */
package explorer.viewitem

import app.callbacks.ClickAction

data class ErrorItem(
    val label: String,
    val buttonLabel: String,
    val clickAction: ClickAction,
) : BlockItem {
    /**
     * Because the id is constant, any two error blocks have the same identity, and only label and
     * buttonLabel tell them apart.
     */
    override val id: String
        get() = "block_error"

    // The click callback is left out of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ErrorItem
        if (label != other.label) return false
        if (buttonLabel != other.buttonLabel) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = label.hashCode()
        result = 31 * result + buttonLabel.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "Error(label=$label, buttonLabel=$buttonLabel, clickAction=$clickAction)"
}
