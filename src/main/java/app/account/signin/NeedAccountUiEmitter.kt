/*
 * Turns the view model's current signing flow into one NeedAccountUi of localized strings, or
 * null, and sets it as that view model's UI state. emit reads signingFlow and resourcesProvider
 * from the same view model it writes to, so signingFlow must already be set when emit runs. Each
 * call replaces the previous state rather than queuing it.
 */
package app.account.signin

import com.ldf.tele7.R
import com.ldf.tele7.domain.model.SigningFlow.EDITO_LOGIN
import com.ldf.tele7.domain.model.SigningFlow.EDITO_REGISTER
import com.ldf.tele7.domain.model.SigningFlow.GRID_LOGIN
import com.ldf.tele7.domain.model.SigningFlow.GRID_REGISTER
import com.ldf.tele7.domain.model.SigningFlow.NOTES_LOGIN
import com.ldf.tele7.domain.model.SigningFlow.NOTES_REGISTER
import com.ldf.tele7.domain.model.SigningFlow.STARTING_POINT_LOGIN
import com.ldf.tele7.domain.model.SigningFlow.STARTING_POINT_REGISTER
import com.ldf.tele7.domain.model.SigningFlow.THEME_LOGIN
import com.ldf.tele7.domain.model.SigningFlow.THEME_REGISTER

/**
 * Maps the view model's signingFlow to the sheet texts and publishes them on its uiStateFlow. The
 * primary button registers and the secondary one signs in (the sheets' click listeners), so their
 * labels are the sign-up's and the log-in's.
 */
class NeedAccountUiEmitter(private val viewModel: SigningFlowBaseViewModel) {
    /**
     * Does not really wait: emitting to a MutableStateFlow never suspends, so the value is in
     * uiStateFlow when this returns. A state flow skips values equal to the current one and
     * NeedAccountUi is a data class, so two calls for the same flow notify collectors only once.
     */
    suspend fun emit() {
        val resourcesProvider = viewModel.resourcesProvider
        // Each branch pairs a LOGIN and a REGISTER value, so both variants of an area yield the
        // same four strings; any other flow reaches else and emits null, the state's initial
        // value, which clears the texts or, if the state is already null, changes nothing.
        viewModel.uiStateFlow.emit(when (viewModel.signingFlow) {
            GRID_LOGIN, GRID_REGISTER -> {
                // run makes resourcesProvider the receiver, so every getString in the block is
                // resolved through it.
                resourcesProvider.run {
                    NeedAccountUi(
                        title = getString(R.string.need_account_bundle_title),
                        info = getString(R.string.need_account_bundle_info),
                        primaryAction = getString(R.string.need_account_bundle_action_sign_up),
                        secondaryAction = getString(R.string.need_account_bundle_action_login)
                    )
                }
            }
            EDITO_LOGIN, EDITO_REGISTER -> {
                resourcesProvider.run {
                    NeedAccountUi(
                        title = getString(R.string.need_account_edito_title),
                        info = getString(R.string.need_account_edito_info),
                        primaryAction = getString(R.string.need_account_edito_action_sign_up),
                        secondaryAction = getString(R.string.need_account_edito_action_login)
                    )
                }
            }
            // THEME flows take the need_account_grids strings, while GRID flows above take the
            // bundle ones.
            THEME_LOGIN, THEME_REGISTER -> {
                resourcesProvider.run {
                    NeedAccountUi(
                        title = getString(R.string.need_account_grids_title),
                        info = getString(R.string.need_account_grids_info),
                        primaryAction = getString(R.string.need_account_grids_action_sign_up),
                        secondaryAction = getString(R.string.need_account_grids_action_login)
                    )
                }
            }
            STARTING_POINT_LOGIN, STARTING_POINT_REGISTER -> {
                resourcesProvider.run {
                    NeedAccountUi(
                        title = getString(R.string.need_account_journey_title),
                        info = getString(R.string.need_account_journey_info),
                        primaryAction = getString(R.string.need_account_journey_action_sign_up),
                        secondaryAction = getString(R.string.need_account_journey_action_login)
                    )
                }
            }
            NOTES_LOGIN, NOTES_REGISTER -> {
                resourcesProvider.run {
                    NeedAccountUi(
                        title = getString(R.string.need_account_follow_journalists_title),
                        info = getString(R.string.need_account_follow_journalists_info),
                        primaryAction = getString(R.string.need_account_follow_journalists_action_sign_up),
                        secondaryAction = getString(R.string.need_account_follow_journalists_action_login)
                    )
                }
            }
            else -> null
        })
    }
}
