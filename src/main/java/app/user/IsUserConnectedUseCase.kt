package app.user

import app.account.flow.GetMeUseCase

/** Whether a user is signed in: the session holds one. */
class IsUserConnectedUseCase(private val getMeUseCase: GetMeUseCase) : suspend () -> Boolean {
    override suspend fun invoke(): Boolean = getMeUseCase() != null
}
