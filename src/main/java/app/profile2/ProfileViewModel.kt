/*
 * Holds the editable profile form for a Hilt-injected screen: the userInfo payload being built,
 * plus state flows for loading, navigation, birthdate text and per-field validity that the UI
 * collects. Helper classes in this package, such as the validators, BirthdateUpdater and
 * UpdateMeHandler, take the view model and write to its internal flows and userInfo directly. Each
 * mutable flow is exposed read-only through a paired property.
 */
package app.profile2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.account.flow.DateFormatter
import app.account.flow.GetMeUseCase
import app.account.flow.UpdateMeUseCase
import app.analytics.TrackingCategory
import app.analytics.BatchAnalytics
import app.analytics.PianoTrackingManager
import app.countryedit.CountryEditListener
import app.menu.Country
import app.menu.EditUserForm
import app.menu.Gender
import app.profile3.UserProfileUiMapper
import app.settings.IsDateInMsInRangeUseCase
import app.settings.PhoneNumberValidator
import app.settings.ZipCodeValidator
import app.toaster.Toaster
import ui.state.UserInformationUiData
import dagger.hilt.android.lifecycle.HiltViewModel
import com.ldf.tele7.ui.UiBase
import events2.AnalyticsKeys
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.format.DateTimeFormatter

@HiltViewModel
class ProfileViewModel @Inject constructor(
    internal val getMeUseCase: GetMeUseCase,
    internal val isPhoneNumberValidUseCase: PhoneNumberValidator,
    internal val isZipCodeValidUseCase: ZipCodeValidator,
    internal val isDateInMsInRangeUseCase: IsDateInMsInRangeUseCase,
    internal val timeFormatBirthdateFormUseCase: DateFormatter,
    internal val updateMeUseCase: UpdateMeUseCase,
    internal val userInformationUiMapper: UserProfileUiMapper,
    internal val birthdateFormatter: DateTimeFormatter,
    internal val batchTracking: BatchAnalytics,
    internal val toaster: Toaster,
    pianoTracking: PianoTrackingManager,
) : ViewModel(), CountryEditListener {

    /**
     * A shared flow with no replay, so an error emitted while nothing collects is dropped and none
     * is replayed to a later collector.
     */
    internal val pageErrorsFlow = MutableSharedFlow<UiBase>()
    internal val pageErrors = pageErrorsFlow.asSharedFlow()

    /**
     * Last known form state; UpdateMeHandler reads it to attach server field errors and skips that
     * step while it is null.
     */
    internal var formState: UserInformationUiData? = null
    internal val loadingFlow = MutableStateFlow(false)
    internal val loading = loadingFlow.asStateFlow()
    /**
     * Payload passed to updateMe; every shown edit replaces it with a copy instead of changing it
     * in place.
     */
    internal var userInfo = EditUserForm()
    /**
     * Starts null before any birthdate is applied; BirthdateUpdater later emits an empty string
     * when there is no date.
     */
    internal val birthdateFlow = MutableStateFlow<String?>(null)
    val birthdate = birthdateFlow.asStateFlow()
    private val phoneNumberFlow = MutableStateFlow<String?>(null)
    val phoneNumber = phoneNumberFlow.asStateFlow()
    internal val navigationFlow = MutableStateFlow<AccountState>(AccountState.Idle)
    val navigation = navigationFlow.asStateFlow()

    /**
     * Validity flags start true, so fields read as valid until a validator or a server error sets
     * them false.
     */
    internal val phoneValidFlow = MutableStateFlow(true)
    val phoneValid = phoneValidFlow.asStateFlow()
    internal val zipCodeValidFlow = MutableStateFlow(true)
    val zipCodeValid = zipCodeValidFlow.asStateFlow()

    internal val firstNameValidFlow = MutableStateFlow(true)
    val firstNameValid = firstNameValidFlow.asStateFlow()
    internal val lastNameValidFlow = MutableStateFlow(true)
    val lastNameValid = lastNameValidFlow.asStateFlow()

    init {
        // Runs StateEmitter once in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch { StateEmitter(this@ProfileViewModel).emit() }
        val screen = TrackingCategory.Settings
        // The tracking event is sent once per view model instance, at construction.
        pianoTracking.sendEventAsync(
            AnalyticsKeys.FAISONS_CONNAISSANCE to "Faisons connaissance",
            AnalyticsKeys.S_INSCRIRE_GRATUITEMENT to "S'inscrire gratuitement",
            AnalyticsKeys.VOS_NEWSLETTERS to "Vos newsletters",
        )
    }

    override fun onSelected(country: Country) {
        // The country code enters the payload at once; the flow updates below run inside a
        // coroutine.
        userInfo = userInfo.copy(country = country.code)
        viewModelScope.launch {
            phoneNumberFlow.emit(country.name)
            // After a country change a non-blank zip code already in the payload is marked valid
            // again; a null or blank one leaves the flag as it is.
            userInfo.zipCode?.let {
                if (!it.isBlank()) {
                    zipCodeValidFlow.emit(true)
                }
            }
        }
    }

    /** The gender picked in the form's radio group goes into the payload. */
    fun onUserChanged(gender: Gender) {
        userInfo = userInfo.copy(gender = gender.value)
    }

    fun setSubmitting(value: Boolean) {
        // Emitting the same value twice is not re-delivered, since a state flow only publishes
        // changes.
        viewModelScope.launch {
            loadingFlow.emit(value)
        }
    }
}
