package app.account2

/**
 * One section of the account menu: its name as a tag, its title and its entries (SimpleCta,
 * WithTextCta or WithItemsPackCta), in order.
 */
data class AccountMenuEntryUi(
    val tag: String,
    val title: String,
    val menuItems: List<Any>
)
