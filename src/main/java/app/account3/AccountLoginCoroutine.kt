/*
 * Stores a login result's tokens in the session, then triggers a REGISTER sync.
 */
package app.account3

import app.tracking.AuthAction
import com.ldf.tele7.network.model.account.UserTokenServer
import net.client.SuccessResult

internal suspend fun SyncController.accountLogin(data: SuccessResult<*>) {
    // A value of any other type throws ClassCastException here.
    val item = data.value as UserTokenServer

    val accessToken = item.accessToken
    val refreshToken = item.refreshToken
    val expiresIn = item.expiresIn

    apiSession.saveTokens(accessToken, expiresIn, refreshToken)

    handleSyncRequest(AuthAction.REGISTER)
}
