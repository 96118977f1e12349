package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.UserSettingsServer

class UpdateUserSettingsUseCase(private val controller: SyncController, private val settings: UserSettingsServer) {

    /**
     * Settings are sent unchanged; failures carry no parsed error body.
     */
    suspend operator fun invoke() = controller.networkWrapper.safeCall<_, Unit> {
        controller.ssoDataSource.updateUserSettings(settings)
    }

}
