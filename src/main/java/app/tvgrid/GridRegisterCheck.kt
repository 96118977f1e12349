package app.tvgrid

import com.ldf.tele7.R
import androidx.core.os.bundleOf
import com.ldf.tele7.domain.model.SigningFlow

suspend fun TvGridViewModel.gridRegisterCheck() {
    // Signed-in users go straight to privacy data, and others log in with GRID_REGISTER.
    if (configRepository.isMeUseCaseReady()) {
        toasterNavigation.navigateSafely(R.id.privacyData)
    } else {
        toasterNavigation.navigateSafely(
            R.id.login,
            bundleOf(
                "signingFlow" to SigningFlow.GRID_REGISTER,
            )
        )
    }
}
