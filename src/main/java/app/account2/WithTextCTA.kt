package app.account2

import app.menu.MenuEntryType

/**
 * This menu payload shows a text CTA. iconRes defaults to null, so callers may omit it.
 */
data class WithTextCTA(
    override val id: MenuEntryType,
    override val title: String,
    override val iconRes: Int? = null,
    val ctaText: String
) : MenuUi.BasePayload()
