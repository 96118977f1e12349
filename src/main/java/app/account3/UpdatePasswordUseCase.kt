/*
 * Sends a password change built from the form's current and new passwords through safeCall,
 * returning its result to the caller.
 */
package app.account3

import net.client.safeCall
import app.menu.UpdatePasswordForm
import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.UpdatePasswordBody

class UpdatePasswordUseCase(private val controller: SyncController, private val form: UpdatePasswordForm) {

    // Error bodies are parsed as FormErrorServer
    suspend operator fun invoke() = controller.networkWrapper.safeCall<_, FormErrorServer> {
        // Form fields are read on each invoke, not when the use case is built.
        controller.ssoDataSource.updatePassword(
            UpdatePasswordBody(
                currentPassword = form.currentPassword,
                newPassword = form.newPassword
            )
        )
    }

}
