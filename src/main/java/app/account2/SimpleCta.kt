package app.account2

import app.menu.MenuEntryType

/**
 * A menu entry with only its title; the screen opens the entry's own page when it is clicked.
 */
data class SimpleCta(
    override val ctaId: MenuEntryType,
    override val title: String,
    override val imageIconRes: Int? = null
) : MenuUi()
