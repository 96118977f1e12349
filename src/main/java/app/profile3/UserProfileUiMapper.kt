/*
 * Turns a signed-in User into the state of the profile edit form, with one field state per
 * attribute and a localized placeholder for each. The gender radio group is built from the two
 * genders. It sends a selection back through the callback given at mapping time, so the caller
 * learns what was picked. The stored country code is matched against the full country list so the
 * form can show the country name.
 */
package app.profile3

import com.ldf.tele7.R
import app.account.flow.CountryListProvider
import app.menu.Gender
import app.menu.User
import app.navigation2.RadioButtonData
import app.navigation2.RadioButtonGroupData
import app.uimapper.UserBirthdateUiMapper
import Cc.p_2
import ui.state.DateTextData
import ui.state.DefaultFieldState
import ui.state.UserInformationUiData
import resources.ResourcesProvider

/**
 * The class implements a two-argument function type, so an instance can be called directly, and
 * invoke forwards to mapUserProfile. Each call reads the country list and every string again, so
 * nothing is cached between calls.
 */
class UserProfileUiMapper(
    private val getFullCountryListUseCase: CountryListProvider,
    private val resourcesProvider: ResourcesProvider,
    private val userBirthdateUiMapper: UserBirthdateUiMapper,
) : (User, (Gender) -> Unit) -> UserInformationUiData {
    /**
     * Builds the whole profile form state from the signed-in user.
     */
    fun mapUserProfile(
        user: User,
        selectAction: (Gender) -> Unit,
    ) = user.gender.let { gender ->
        val country = getFullCountryListUseCase().find { item -> item.code == user.country }
        // If no list entry has the user's country code, country is null and the country field text
        // becomes empty.
        val emailLabelCaption = resourcesProvider.getString(R.string.profile_email_label)
        // Email is the only field built with enabled = false, and every field starts with an empty
        // error text.
        val emailCaption = resourcesProvider.getString(R.string.profile_email_caption)

        // The email field shows the address under its caption, and a separate label string goes
        // in the captions.
        UserInformationUiData(
            captions = emailLabelCaption,
            email = DefaultFieldState(
                placeholder = emailCaption,
                text = user.email,
                errorText = "",
                enabled = false,
            ),
            selectedGender = gender,
            // Both radio buttons hand the gender picked to the selection callback.
            availableGenders = RadioButtonGroupData(
                listOf(
                    RadioButtonData(resourcesProvider.getString(R.string.edit_user_female), Gender.FEMALE.value, gender == Gender.FEMALE),
                    RadioButtonData(resourcesProvider.getString(R.string.edit_user_male), Gender.MALE.value, gender == Gender.MALE),
                ),
                object : p_2<Any?, Any?, Any?, Unit> {
                    // Only the first argument is used: it goes through Gender.fromIdentifier and
                    // the result reaches selectAction, while the other two are ignored. A button
                    // is checked only when user.gender equals its gender, so FEMALE checks the
                    // first button and leaves the second unchecked.
                    override fun h(a: Any?, b: Any?, c: Any?) = selectAction(Gender.fromIdentifier(a))
                },
            ),
            name = DefaultFieldState(
                placeholder = resourcesProvider.getString(R.string.profile_last_name_hint),
                text = user.lastName,
                errorText = "",
                enabled = true,
            ),
            firstname = DefaultFieldState(
                placeholder = resourcesProvider.getString(R.string.profile_first_name_hint),
                text = user.firstName,
                errorText = "",
                enabled = true,
            ),
            birthdate = DateTextData(
                placeholder = resourcesProvider.getString(R.string.profile_user_birthdate_caption),
                text = userBirthdateUiMapper.formatBirthdate(user),
            ),
            zipCode = DefaultFieldState(
                placeholder = resourcesProvider.getString(R.string.profile_user_postal_code_hint),
                text = user.zipCode,
                errorText = "",
                enabled = true,
            ),
            country = DefaultFieldState(
                placeholder = resourcesProvider.getString(R.string.profile_country_caption),
                text = country?.name ?: "",
                errorText = "",
                enabled = true,
            ),
            phone = DefaultFieldState(
                placeholder = resourcesProvider.getString(R.string.profile_phone_hint),
                text = user.phoneNumber,
                errorText = "",
                enabled = true,
            ),
            bottomCaptions = resourcesProvider.getString(R.string.profile_phone_infos),
        )
    }

    /**
     * The selection callback is handed on unchanged to the gender radio group.
     */
    override fun invoke(
        user: User,
        selectAction: (Gender) -> Unit,
    ) = mapUserProfile(
        user = user,
        selectAction = selectAction,
    )
}
