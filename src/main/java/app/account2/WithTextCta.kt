package app.account2

import app.menu.MenuEntryType

/**
 * This menu payload shows a text CTA. imageIconRes defaults to null, so callers may omit it.
 */
data class WithTextCta(
    override val ctaId: MenuEntryType,
    override val title: String,
    val ctaText: String,
    override val imageIconRes: Int? = null
) : MenuUi.BasePayload()
