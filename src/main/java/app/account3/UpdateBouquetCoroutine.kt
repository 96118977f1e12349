/*
 * Stores the pack from a successful settings save under the selroDorId preference, then reports it
 * through the tracking use case with the stored user's gender and id.
 */
package app.account3

import app.preference.PreferencesKeys
import com.ldf.tele7.network.model.account.UserSettingsServer
import net.client.RepositoryResult
import net.client.SuccessResult

/** After the server took the new settings: keeps the chosen pack and tells the tracking. */
class UpdateBouquetCoroutine(private val controller: SyncController) : suspend (RepositoryResult<*>) -> Unit {
    override suspend fun invoke(entity: RepositoryResult<*>) {
        // Precondition: the result must be a SuccessResult holding UserSettingsServer, or the
        // casts throw.
        val settings = (entity as SuccessResult<*>).value as UserSettingsServer
        val authSessionStore = controller.apiSession
        authSessionStore.storage.updateWithValue(PreferencesKeys.selroDorId, settings.pack.toString())
        controller.trackOnePlusXEventUseCase(authSessionStore.getUserServer()?.crm?.gender, authSessionStore.getUserServer()?.crm?.userId.toString(), "apptele7-bouquet-tv")
    }
}
