/*
 * Stores the user from a successful result in the API session; any other value type throws
 * ClassCastException.
 */
package app.account3

import com.ldf.tele7.network.model.account.UserServer
import net.client.SuccessResult

class SaveUpdatedUser(private val controller: SyncController) {

    suspend operator fun invoke(success: SuccessResult<*>) {
        controller.apiSession.saveUserServer(success.value as UserServer)
    }

}
