package app.account2

import app.menu.MenuEntryType

/**
 * One entry of the account menu as the screen shows it.
 */
sealed class MenuUi {
    abstract val ctaId: MenuEntryType
    abstract val title: String
    abstract val imageIconRes: Int?

    /** An entry that carries its own call to action beside the title. */
    abstract class BasePayload : MenuUi()
}
