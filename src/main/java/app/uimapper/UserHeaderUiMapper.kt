package app.uimapper

import app.account2.AccountUserUi
import app.menu.User2
import app.ui3.UiUtils

/**
 * Mapper du header utilisateur.
 *
 * Transforme [User2] en [AccountUserUi].
 */
class UserHeaderUiMapper() : (User2) -> AccountUserUi {

    override operator fun invoke(user: User2): AccountUserUi {
        // Email is used only when both names are blank; trim removes the stray space, e.g. "Ann "
        // becomes "Ann".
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
