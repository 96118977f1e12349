package app.account3

import androidx.datastore.preferences.core.stringPreferencesKey
import com.ldf.tele7.network.model.account.UserSettingsServer
import net.client.SuccessResult

suspend fun SelroDorUpdater(settings: SuccessResult<*>, controller: SyncController) {
    // Throws ClassCastException unless the success value is a UserSettingsServer.
    val data = settings.value as UserSettingsServer
    // The pack is stored as a string under selroDorId.
    controller.apiSession.storage.updateWithValue(stringPreferencesKey("selroDorId"), data.pack.toString())
}
