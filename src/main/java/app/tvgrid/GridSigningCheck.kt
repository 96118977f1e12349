package app.tvgrid

import com.ldf.tele7.R
import androidx.core.os.bundleOf
import app.model.label.ChannelsLabel
import com.ldf.tele7.domain.model.SigningFlow

suspend fun TvGridViewModel.gridSigningCheck() {
    // The channels filter toggles only when signed in, and otherwise login starts with
    // GRID_REGISTER.
    if (configRepository.isMeUseCaseReady()) {
        toggleFilter(ChannelsLabel.INSTANCE)
    } else {
        toasterNavigation.navigateSafely(
            R.id.login,
            bundleOf(
                "signingFlow" to SigningFlow.GRID_REGISTER,
            )
        )
    }
}
