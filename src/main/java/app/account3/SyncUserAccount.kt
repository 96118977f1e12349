/*
 * Saves the user from a successful result, then sends a login event with a fixed tag.
 */
package app.account3

import com.ldf.tele7.network.model.account.UserServer
import net.client.SuccessResult

class SyncUserAccount(private val controller: SyncController) {

    suspend operator fun invoke(success: SuccessResult<*>) {
        val serverUser = success.value as UserServer
        controller.apiSession.saveUserServer(serverUser)

        // Uses the saved user directly rather than re-reading the session.
        controller.trackOnePlusXEventUseCase.sendLoginEvent(
            serverUser.crm.gender,
            serverUser.crm.userId.toString(),
            "apptele7-user-account"
        )
    }

}
