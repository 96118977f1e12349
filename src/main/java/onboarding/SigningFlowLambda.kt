/*
 * Resolves an id, either the given one or the first config value, and stores it through the
 * repository or the user settings depending on detailDispatch. It then starts the Batch profile
 * update in a child coroutine and publishes a SigningStateHolder that combines the error state and
 * a button holder.
 */
package onboarding

import app.localfile.PreferencePresent
import app.screen.SigningStateHolder
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class SigningFlowLambda(
    private val initialId: String?,
    private val viewModel: OnboardingViewModel
) {
    suspend fun invoke(scope: CoroutineScope) {
        var resolvedId = initialId
        // With no initialId, the first config value is used; it must be a PreferencePresent holding a
        // String or the casts throw.
        if (resolvedId == null) {
            val flow = viewModel.getConfigFlow()
            val config = flow.first() as PreferencePresent
            resolvedId = config.value as String
        }
        val isCopy = viewModel.detailDispatch.invoke()
        if (!isCopy) {
            viewModel.configRepository.updateConfig(resolvedId)
        } else {
            viewModel.updateUserSettings( resolvedId )
        }
        // launch does not wait, so the state below is set while the profile save may still be
        // running within scope.
        scope.launch { SelroDorSaver(viewModel).invoke(this) }
        val live = viewModel.currentState()
        val fn = ErrorHandler(viewModel, 0)
        val signing = viewModel.errorState.invoke(fn)
        // The second argument is true only for the ONBOARDING_REGISTER and ONBOARDING_LOGIN flows.
        val holder = viewModel.channelFavouriteButtonUiMapper.build(ViewFinder(viewModel, 5),
            viewModel.getSigningFlow() == SigningFlow.ONBOARDING_REGISTER || viewModel.getSigningFlow() == SigningFlow.ONBOARDING_LOGIN
        )
        val value = SigningStateHolder(signing, holder)
        live.value = value
            }
    }
