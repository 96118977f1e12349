/*
 * Builds the account header's display name and initials, with the initials coming from
 * UiUtils.formatInitials.
 */
package app.uimapper

import app.account2.AccountUserUi
import app.menu.User
import app.ui3.UiUtils

/**
 * Mapper du header utilisateur.
 *
 * Transforme [User] en [AccountUserUi].
 */
class UserHeaderUiMapper() : (User) -> AccountUserUi {

    override operator fun invoke(user: User): AccountUserUi {
        // Names made only of spaces count as blank, so the email shows instead. Otherwise the
        // joined name is trimmed, so "Ana" and "" give "Ana".
        val displayName = if (user.firstName.isBlank() && user.lastName.isBlank()) {
            user.email
        } else {
            "${user.firstName} ${user.lastName}".trim()
        }

        return AccountUserUi(
            displayName = displayName,
            displayInitials = UiUtils.formatInitials(user)
        )
    }
}
