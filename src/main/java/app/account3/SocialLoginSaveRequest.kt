package app.account3

import app.tracking.AuthAction
import com.ldf.tele7.network.model.account.UserTokenServer
import net.client.SuccessResult

suspend fun AccountViewModel.socialLoginSaveRequest(result: SuccessResult) {
    // result.value must be a UserTokenServer, or the cast throws ClassCastException before any
    // token is saved.
    authSessionStore.saveTokens(
        (result.value as UserTokenServer).accessToken,
        (result.value as UserTokenServer).expiresIn,
        (result.value as UserTokenServer).refreshToken
    )

    trackAuthAction(AuthAction.LOGIN_SOCIAL)
}
