package account.settings

import app.menu.Gender
import app.menu.Country

/**
 * birthdateTimestamp is epoch millis; saveUser substitutes the current time when it is null.
 */
data class EditUserFormUi(
    val displayInitials: String?,
    val email: String?,
    val gender: Gender,
    val firstName: String?,
    val lastName: String?,
    val zipCode: String?,
    val country: Country?,
    val phoneNumber: String?,
    val birthdateTimestamp: Long?,
    val birthdateFormatted: String?
)
