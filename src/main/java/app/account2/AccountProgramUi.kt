/*
 * Holds one program's image URL, link and name for account display.
 */
package app.account2

data class AccountProgramUi(
    val imageUrl: String,
    val link: String,
    val name: String
)
