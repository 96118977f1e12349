package explorer.viewitem

import app.callbacks.ClickAction

data class UserNotLogged(
    override val id: String,
    val clickSignIn: ClickAction,
    val clickSignUp: ClickAction
) : BlockItem {

    // Only the id counts for equality; the click callbacks are ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UserNotLogged
        // Two instances with the same id are equal even when their callbacks differ.
        return id == other.id
    }

    /**
     * Hashes only the id, matching equals.
     */
    override fun hashCode(): Int = id.hashCode()
}

/** The name the adapters and mappers use for this item. */
typealias UserNotLoggedViewItem = UserNotLogged
