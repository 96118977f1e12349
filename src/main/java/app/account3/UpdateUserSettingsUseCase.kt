/*
 * Pushes the given settings to the SSO data source through safeCall.
 */
package app.account3

import net.client.safeCall
import com.ldf.tele7.network.model.account.UserSettingsServer
import net.client.RepositoryResult

/**
 * As a suspend function type, instances can be passed as plain suspend lambdas.
 */
class UpdateUserSettingsUseCase(private val controller: SyncController, private val settings: UserSettingsServer) :
    suspend () -> RepositoryResult<UserSettingsServer> {

    override suspend fun invoke() = controller.networkWrapper.safeCall<_, Unit> {
        controller.ssoDataSource.updateUserSettings(settings)
    }

}
