/*
 * Submits the profile payload through updateMe and turns the result into navigation states:
 * Loading first, then Success or an ErrorState. Ignorable API error codes count as success, and
 * both success paths call onDone. For other errors the reason is toasted when no field is named;
 * otherwise the known crm field errors are written into the form state and validity flows in a
 * separate coroutine, and the annotated state goes to LoadingStateEmitter.
 */
package app.profile2

import androidx.lifecycle.viewModelScope
import app.account.AccountState
import app.account.ErrorState
import app.account.LoadingState
import app.account.SuccessState
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.InvalidParam
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.client.ApiErrorCodes

class UpdateMeHandler(
    private val viewModel: ProfileViewModel,
    private val onDone: () -> Unit,
) {
    suspend fun run() {
        viewModel.navigationFlow.emit(LoadingState)
        return when (val result = viewModel.updateMeUseCase.updateMe(viewModel.userInfo)) {
            is AppConfigSuccess -> {
                viewModel.batchTracking.trackProfileCompletion(true)
                viewModel.navigationFlow.emit(SuccessState())
                onDone()
            }
            is ApiError -> {
                // A null code is not ignorable: the let yields null, and null == true is false.
                if (result.code?.let { ApiErrorCodes.ignorableCodes.contains(it) } == true) {
                    viewModel.navigationFlow.emit(SuccessState())
                    onDone()
                } else {
                    val error = ErrorState(result.reason, result.invalidParams)
                    // With no invalid params the reason is toasted; with some, the fields are
                    // marked instead and no toast is shown.
                    if (error.invalidParams.isEmpty()) {
                        viewModel.toaster.show(error.message)
                    } else {
                        viewModel.viewModelScope.launch {
                            // Without a form state there is nothing to annotate, so the field
                            // errors are dropped.
                            val form = viewModel.formState ?: return@launch
                            var updatedState = form
                            // Only the first entry per field name is used, and names other than
                            // the four crm keys are ignored.
                            val invalidParams = error.invalidParams.filterIsInstance<InvalidParam>()
                            invalidParams.firstOrNull { it.name == "crm.zipCode" }?.let {
                                // Each copy builds on updatedState so earlier field errors
                                // survive, while the field's own value comes from the original
                                // form.
                                updatedState =
                                    updatedState.copy(zipCode = form.zipCode.copyWithErrorText(it.title))
                                viewModel.zipCodeValidFlow.emit(false)
                            }
                            invalidParams.firstOrNull { it.name == "crm.lastName" }?.let {
                                updatedState = updatedState.copy(name = form.name.copyWithErrorText(it.title))
                                viewModel.lastNameValidFlow.emit(false)
                            }
                            invalidParams.firstOrNull { it.name == "crm.firstName" }?.let {
                                updatedState =
                                    updatedState.copy(firstname = form.firstname.copyWithErrorText(it.title))
                                viewModel.firstNameValidFlow.emit(false)
                            }
                            invalidParams.firstOrNull { it.name == "crm.phoneNumber" }?.let {
                                updatedState = updatedState.copy(phone = form.phone.copyWithErrorText(it.title))
                                viewModel.phoneValidFlow.emit(false)
                            }
                            viewModel.formState = updatedState
                            // The annotated state reaches LoadingStateEmitter wrapped in a Ref
                            // holder.
                            viewModel.viewModelScope.launch {
                                LoadingStateEmitter(viewModel, Ref.ObjectRef<ui.state.UserInformationUiData>().apply { element = updatedState }).emit()
                            }
                        }
                    }
                    // The error state is emitted here without waiting for the launched coroutine
                    // to finish applying the field errors.
                    viewModel.navigationFlow.emit(error)
                }
            }
        }
    }
}
