/*
 * Chooses where to go after sign-in from the first emission of the selected favourite channel ids.
 * With any channels selected it navigates up. With none it opens channel selection with
 * CLASSIC_LOGIN as its signingFlow argument, popping the auth graph inclusively so back leaves the
 * sign-in flow.
 */
package ui.login

import androidx.navigation.NavOptions
import androidx.core.os.bundleOf
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow
import kotlinx.coroutines.flow.first

class SignInDialogJob(private val viewModel: LoginViewModel) {

    suspend operator fun invoke() = with(viewModel) {
        // first() suspends until the flow emits once and ignores any later updates.
        val isEmpty = getSelectedFavouriteChannelIdsUseCase.invoke().first().isEmpty()
        if (isEmpty.not()) {
            navigator.navigateUp()
        } else {
            navigator.navigate(
                destinationId = R.id.onboardingSelectChannelFragment,
                args = bundleOf(
                    "signingFlow" to SigningFlow.CLASSIC_LOGIN
                ),
                options = NavOptions.Builder().setPopUpTo(R.id.auth_graph, true)
                    .setEnterAnim(R.anim.nav_default_enter_anim).setExitAnim(R.anim.nav_default_exit_anim)
                    .setPopEnterAnim(R.anim.nav_default_pop_enter_anim).setPopExitAnim(R.anim.nav_default_pop_exit_anim).build()
            )
        }
    }
}
