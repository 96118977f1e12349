package app.tvgrid

import androidx.core.os.bundleOf
import app.model.label.ChannelsLabel
import com.ldf.tele7.domain.model.SigningFlow

suspend fun RoomListViewModel.gridSigningCheck() {
    // The channels filter toggles only when signed in, and otherwise login starts with
    // GRID_REGISTER.
    if (configRepository.isMeUseCaseReady()) {
        toggleFilter(ChannelsLabel)
    } else {
        toasterNavigation.navigateSafely(
            R.id.login,
            bundleOf(
                "signingFlow" to SigningFlow.GRID_REGISTER,
            )
        )
    }
}
