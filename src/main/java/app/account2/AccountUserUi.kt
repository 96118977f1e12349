/*
 * Holds the initials and display name shown for a user.
 */
package app.account2

data class AccountUserUi(
    val displayInitials: String,
    val displayName: String
)
