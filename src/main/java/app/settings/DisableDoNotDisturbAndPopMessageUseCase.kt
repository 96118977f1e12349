package app.settings

import android.content.Context
import com.batch.android.Batch

/**
 * Lets in-app messages through again (the push SDK's do-not-disturb off) and shows the one held
 * back, if any.
 */
class DisableDoNotDisturbAndPopMessageUseCase(val context: Context) {
    fun disableDoNotDisturbAndPopMessage() {
        Batch.Messaging.setDoNotDisturbEnabled(false)
        val message = Batch.Messaging.popPendingMessage()
        if (message != null) {
            Batch.Messaging.show(context, message)
        }
    }
}
