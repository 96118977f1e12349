package account.settings

import app.menu.Gender
import app.menu.Country

/**
 * birthdate is epoch millis; loadUser substitutes the current time when it is null.
 */
data class EditUserFormUi(
    val initials: String?,
    val email: String?,
    val gender: Gender,
    val firstName: String?,
    val lastName: String?,
    val zipCode: String?,
    val selectedCountry: Country?,
    val phoneNumber: String?,
    val birthdate: Long?,
    val lastSeen: String?
)
