/*
 * Fills the edit-profile form from a User. Text fields are copied as they are, the gender is
 * parsed from its identifier, the country is looked up in CountryListProvider's list, and the
 * birthdate is turned into epoch millis.
 */
package app.uimapper

import account.settings.EditUserFormUi
import app.account.flow.CountryListProvider
import app.menu.Gender
import app.menu.User
import app.ui3.UiUtils
import util.date.DateUtils

class UserDetailsUiMapper(private val birthdateUiMapper: UserBirthdateUiMapper,
                          private val countryListUseCase: CountryListProvider
) : (User) -> EditUserFormUi {

    fun mapUser(user: User): EditUserFormUi {
        // Takes the first country whose code equals user.country, or null when none matches.
        val country = countryListUseCase().firstOrNull { it.code == user.country }
        // birthdate stays null when the user has none; lastSeen is filled from formatBirthdate.
        return EditUserFormUi(
            initials = UiUtils.formatInitials(user),
            email = user.email,
            gender = Gender.fromIdentifier(user.gender),
            firstName = user.firstName,
            lastName = user.lastName,
            zipCode = user.zipCode,
            selectedCountry = country,
            phoneNumber = user.phoneNumber,
            birthdate = user.birthdate?.let { DateUtils.toEpochMillis(it) },
            lastSeen = birthdateUiMapper.formatBirthdate(user)
        )
    }

    override fun invoke(user: User): EditUserFormUi = mapUser(user)
}
