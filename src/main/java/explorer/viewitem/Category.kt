package explorer.viewitem

import app.callbacks.ClickAction

data class Category(
    val id: String, val name: String, val priority: Int, val clickAction: ClickAction?
) {

    // The click action takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A data class is final, so this is check matches only Category instances.
        if (other !is Category) return false
        if (id != other.id) return false
        if (name != other.name) return false
        return priority == other.priority
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        // An Int is its own hash, so priority is added directly.
        result = 31 * result + priority
        return result
    }
}

/** The name the adapters and mappers use for this item. */
typealias CategoryViewItem = Category
