/*
 * Sends a user who is signed in to the privacy data screen, and anyone else to login with the
 * grid-register signing flow.
 */
package app.tvgrid

import com.ldf.tele7.R
import androidx.core.os.bundleOf
import navigation.navigateSafely
import com.ldf.tele7.domain.model.SigningFlow

suspend fun TvGridViewModel.gridRegisterCheck() {
    // A null dispatch counts as signed out.
    if (detailProgramDispatch?.hasCurrentUser() == true) {
        navigator.navigateSafely(R.id.privacyData)
    } else {
        navigator.navigateSafely(
            R.id.login,
            bundleOf(
                "signingFlow" to SigningFlow.GRID_REGISTER,
            )
        )
    }
}
