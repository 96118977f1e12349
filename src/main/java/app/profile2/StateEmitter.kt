/*
 * Loads the signed-in user for the profile page and publishes page states on pageErrorsFlow:
 * loading first, then either the mapped form wrapped in DataWrapper or an ErrorState. On success
 * it also stores the form state and copies the user's fields into userInfo.
 */
package app.profile2

import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.ExplorerUiState
import com.ldf.tele7.ui.LoadingState
import kotlinx.coroutines.flow.first
import util.date.DateUtils

internal class StateEmitter(
    private val viewModel: ProfileViewModel,
) {
    suspend fun emit() {
        val flow = viewModel.pageErrorsFlow
        // Suspends until a collector subscribes, so the loading and result states reach it rather
        // than being emitted to nobody.
        flow.subscriptionCount.first { it > 0 }
        flow.emit(LoadingState())

        val user = viewModel.getMeUseCase()
        val state: ExplorerUiState =
            if (user != null) {
                val formState = viewModel.userInformationUiMapper(user, viewModel::onUserChanged)
                viewModel.formState = formState
                viewModel.userInfo = viewModel.userInfo.copy(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    birthdate = user.birthdate?.let {
                        val date = DateUtils.toDate(it)
                        viewModel.timeFormatBirthdateFormUseCase.format(date)
                    },
                    gender = user.gender.value,
                    phoneNumber = user.phoneNumber,
                    zipCode = user.zipCode,
                    country = user.country
                )
                DataWrapper(formState)
            } else {
                ErrorState("", null)
            }

        flow.emit(state)
    }
}
