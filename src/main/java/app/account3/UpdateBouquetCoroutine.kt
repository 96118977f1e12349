package app.account3

import com.ldf.tele7.network.model.account.UserSettingsServer
import net.client.SuccessResult
import preferences.PreferenceKey

private suspend fun AccountViewModel.updateBouquetCoroutine(entity: SuccessResult<*>) {
    // Fails with ClassCastException for any other result type.
    val settings = entity.value as UserSettingsServer
    authSessionStore.storage.put(PreferenceKey("selroDorId"), settings.pack.toString())
    // With no user or CRM, userId is sent as "null".
    loginEventSender.sendLoginEvent(authSessionStore.getUserServer()?.crm?.bouquetId, authSessionStore.getUserServer()?.crm?.userId.toString(), "apptele7-bouquet-tv")
}
