package app.profile3

import com.ldf.tele7.R
import app.account.flow.CountryListProvider
import dates.DateUtils
import app.uimapper.UserLastSeenFormatter
import genders.GendersRadioGroupDataUiMapper
import java.time.LocalDateTime
import profileform.BirthDateFieldState
import ui.state.DefaultFieldState
import ui.state.UserInformationUiData
import resources.ResourcesProvider
import user.User
import userrole.UserRoleHelper

class UserProfileUiMapper(
    private val gendersRadioGroupDataUiMapper: GendersRadioGroupDataUiMapper,
    private val getFullCountryListUseCase: CountryListProvider,
    private val resourcesProvider: ResourcesProvider,
    private val userBirthdateUiMapper: UserLastSeenFormatter,
) : (User, (Any?, Agreement2, String?) -> Unit) -> UserInformationUiData {
    /**
     * Builds the whole profile form state. The current time is read once, so the calendar year,
     * today's date and the default birthdate all come from the same moment.
     */
    fun mapUserProfile(
        user: User,
        selectAction: (Any?, Agreement2, String?) -> Unit,
    ) = user.gender.let { gender ->
        val localDateTime = DateUtils.now()
        // Country is matched on its code. When nothing matches, the country field below shows an
        // empty string rather than the raw code.
        val country = getFullCountryListUseCase().find { item -> item.code == user.country }
        val emailLabelCaption = resourcesProvider.getString(R.string.profile_email_label)
        val emailCaption = resourcesProvider.getString(R.string.profile_email_caption)

        // Both identification and the gender radio group derive from user.gender. The email field
        // hides its caption and uses an empty hint, while a separate label string goes in
        // emailLabelCaption.
        UserInformationUiData(
            emailLabelCaption = emailLabelCaption,
            userEmailStandardFieldData = DefaultFieldState(
                caption = emailCaption,
                value = user.email,
                hint = "",
                captionVisible = false,
            ),
            identification = UserRoleHelper.findByIdentifier(gender = gender),
            gendersRadioGroupData = gendersRadioGroupDataUiMapper(
                gender,
                selectAction,
            ),
            userLastNameStandardFieldData = DefaultFieldState(
                caption = resourcesProvider.getString(R.string.profile_last_name_caption),
                value = user.lastName,
                hint = resourcesProvider.getString(R.string.profile_last_name_hint),
                captionVisible = true,
            ),
            userFirstNameStandardFieldData = DefaultFieldState(
                caption = resourcesProvider.getString(R.string.profile_first_name_caption),
                value = user.firstName,
                hint = resourcesProvider.getString(R.string.profile_first_name_hint),
                captionVisible = true,
            ),
            userBirthdateDateStandardFieldData = BirthDateFieldState(
                caption = resourcesProvider.getString(R.string.profile_user_birthdate_caption),
                value = userBirthdateUiMapper.formatLastSeen(user),
                monthYearArrowColor = resourcesProvider.getInteger(R.integer.primary_color),
                monthYear = localDateTime.year,
                inputDateMillis = user.birthdate?.let {
                    // With no stored birthdate, the picker starts at the current moment, the same
                    // value passed as todayDateMills.
                    DateUtils.toEpochMillis(localDateTime = it)
                } ?: DateUtils.toEpochMillis(localDateTime = localDateTime),
                todayDateMills = DateUtils.toEpochMillis(localDateTime = localDateTime),
                minDateMills = DateUtils.toEpochMillis(
                    localDateTime = LocalDateTime.of(
                        resourcesProvider.getInteger(R.integer.primary_color),
                        resourcesProvider.getInteger(R.integer.subtitle_color),
                        resourcesProvider.getInteger(R.integer.outline_color),
                        resourcesProvider.getInteger(R.integer.plumStandardLightGray),
                        resourcesProvider.getInteger(R.integer.plumLightWhite),
                    ),
                ),
                maxDateColor = resourcesProvider.getString(R.string.user_back_yello),
                minDateColor = resourcesProvider.getString(R.string.epowl_pale),
            ),
            userZipStandardFieldData = DefaultFieldState(
                caption = resourcesProvider.getString(R.string.profile_user_postal_code_caption),
                value = user.zipCode,
                hint = resourcesProvider.getString(R.string.profile_user_postal_code_hint),
                captionVisible = true,
            ),
            userCountryStandardFieldData = DefaultFieldState(
                caption = resourcesProvider.getString(R.string.profile_country_caption),
                value = country?.name ?: "",
                hint = "",
                captionVisible = true,
            ),
            userPhoneNumberStandardFieldData = DefaultFieldState(
                caption = resourcesProvider.getString(R.string.profile_phone_caption),
                value = user.phoneNumber,
                hint = resourcesProvider.getString(R.string.profile_phone_hint),
                captionVisible = true,
            ),
            bottomCaptions = resourcesProvider.getString(R.string.profile_phone_infos),
        )
    }

    /**
     * p1 is the user and p2 the selection callback, which is handed on unchanged to the gender
     * radio group mapper.
     */
    override fun invoke(
        p1: User,
        p2: (Any?, Agreement2, String?) -> Unit,
    ) = mapUserProfile(
        user = p1,
        selectAction = p2,
    )
}
