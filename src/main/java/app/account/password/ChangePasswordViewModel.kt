/*
 * Holds the change-password form and validates it before a save. Each field callback replaces
 * formState with a copy carrying the new text, so the form is an immutable value that is swapped
 * on every change. validateForm reads that state, rejects a blank current password, runs the
 * password validator over both new-password fields, and publishes the result through _events.
 * Callers observe events or eventsFlow, and the save step reads formState and the injected
 * collaborators straight from this object.
 */
package app.account.password

import androidx.lifecycle.ViewModel
import app.account.AccountState
import app.account.ErrorState
import app.account.flow.PasswordValidator
import app.account.flow.ChangePasswordUseCase
import app.menu.Invalid
import app.menu.InvalidParam
import app.menu.UpdatePasswordForm
import com.ldf.tele7.R
import navigation.Navigator
import app.resources.ResourcesProvider
import app.toaster.Toaster
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChangePasswordViewModel(
    val modalNavigator: Navigator,
    val resourcesProvider: ResourcesProvider,
    val toaster: Toaster,
    val isValidPasswordUseCase: PasswordValidator,
    val updatePasswordUseCase: ChangePasswordUseCase
) : ViewModel() {

    private val _events = MutableStateFlow<AccountState>(AccountState.Idle)

    /**
     * Exposes the mutable flow itself, so outside code such as the save step can emit states into
     * it. eventsFlow is the read-only view of the same flow.
     */
    val events: MutableStateFlow<AccountState>
        get() = _events

    val eventsFlow = _events.asStateFlow()

    var formState = UpdatePasswordForm("", "", "")

    fun onCurrentPasswordChange(text: String) {
        formState = formState.copy(currentPassword = text)
    }

    fun onNewPasswordChange(text: String) {
        formState = formState.copy(newPassword = text)
    }

    fun onValidationPasswordChange(text: String) {
        formState = formState.copy(newPasswordValidation = text)
    }

    // Emits the collected field errors; the form is valid only when no field is invalid
    // and both new passwords match
    suspend fun validateForm(): Boolean {
        val invalidParams = ArrayList<InvalidParam>()
        // Whitespace-only input counts as empty. The two new-password fields skip this check and
        // rely on the validator instead.
        if (formState.currentPassword.trim().isEmpty()) {
            invalidParams.add(InvalidParam("crm.currentPassword", "", resourcesProvider.getString(R.string.account_error_field_required)))
        }
        val passwordValidity = isValidPasswordUseCase(formState.newPassword)
        if (passwordValidity is Invalid) {
            invalidParams.add(InvalidParam("crm.password", "", passwordValidity.reason))
        }
        val validationPasswordValidity = isValidPasswordUseCase(formState.newPasswordValidation)
        if (validationPasswordValidity is Invalid) {
            invalidParams.add(InvalidParam("crm.validationPassword", "", validationPasswordValidity.reason))
        }
        // The ErrorState is emitted on every call, including when invalidParams is empty.
        _events.emit(ErrorState(message = resourcesProvider.getString(R.string.account_error_form), invalidParams = invalidParams))

        // The match check uses trimmed values and takes precedence over the field checks. "abc "
        // matches "abc". "abc" and "abd" show a toast and return false even when both pass the
        // validator.
        return if (formState.newPassword.trim() != formState.newPasswordValidation.trim()) {
            toaster.showToast(R.string.account_error_password_mismatch)
            false
        } else {
            invalidParams.isEmpty()
        }
    }
}
