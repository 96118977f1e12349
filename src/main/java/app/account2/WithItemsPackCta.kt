/*
 * Menu payload that carries an untyped list of items next to its CTA fields.
 */
package app.account2

import app.menu.MenuEntryType

data class WithItemsPackCta(
    override val ctaId: MenuEntryType,
    override val title: String,
    override val imageIconRes: Int?,
    val items: List<Any>
) : MenuUi.BasePayload()
