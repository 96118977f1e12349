package app.account2

import app.menu.MenuEntryType

/**
 * This menu payload has items typed List<Any>, so element types are not checked.
 */
data class WithItemsPackCTA(
    override val id: MenuEntryType,
    override val title: String,
    override val iconRes: Int?,
    val items: List<Any>
) : MenuUi.BasePayload()
