package account.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.account.flow.DateFormatter
import app.account.flow.GetMeUseCase
import app.account.flow.DeleteMeUseCase
import app.account.flow.UpdateMeUseCase
import app.analytics.BatchAnalytics
import app.countryedit.CountryEditListener
import app.menu.Country
import app.menu.EditUserForm
import navigation.Navigator
import app.toaster.Toaster
import app.uimapper.UserDetailsUiMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.time.LocalDateTime

/**
 * Backs the account settings screen and, as a CountryEditListener, receives each chosen country
 * through onAction.
 */
class AccountSettingsViewModel(
	@JvmField val modalNavigator: Navigator,
	internal val toaster: Toaster,
	internal val getMeUseCase: GetMeUseCase,
	internal val updateMeUseCase: UpdateMeUseCase,
	internal val deleteMeUseCase: DeleteMeUseCase,
	internal val timeFormatBirthdateFormUseCase: DateFormatter,
	internal val editUserFormUiMapper: UserDetailsUiMapper,
	internal val batchTracking: BatchAnalytics
) : ViewModel(), CountryEditListener {

	/**
	 * Starts as Idle; only the read-only view is public, so only this class can change the
	 * state.
	 */
	internal val mutableUiState: MutableStateFlow<AccountState> = MutableStateFlow(AccountState.Idle)
	val uiState = mutableUiState.asStateFlow()

	internal val mutableUserFormUi: MutableStateFlow<EditUserFormUi?> = MutableStateFlow(null)
	val userFormUi = mutableUserFormUi.asStateFlow()

	internal val mutableBirthdateMillis = MutableStateFlow(0L)
	val birthdateMillis = mutableBirthdateMillis.asStateFlow()

	internal val mutableSelectedCountry: MutableStateFlow<Country?> = MutableStateFlow(null)
	val selectedCountry = mutableSelectedCountry.asStateFlow()

	/**
	 * The form is replaced through copy rather than changed in place.
	 */
	internal var formState = EditUserForm()

	init {
		viewModelScope.launch {
			loadUser()
		}
	}

	override fun onSelected(country: Country) {
		viewModelScope.launch {
			selectCountry(country)
		}
	}

	fun onBirthdateChanged(time: LocalDateTime?) {
		// A null date clears the form's birthdate at once and returns before any coroutine starts;
		// userFormUi keeps its value.
		if (time == null) {
			formState = formState.copy(birthdate = null)
			return
		}
		viewModelScope.launch {
			updateBirthdate(time)
		}
	}

	/** Sends the form as it stands. */
	fun submit() {
		viewModelScope.launch { submitEdit() }
	}

	/** Deletes the account; the delete sheet asks for it. */
	fun deleteAccount() {
		viewModelScope.launch { submitDelete() }
	}

}
