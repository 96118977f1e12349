package app.account.flow

import app.account3.SyncController

class SsoSessionClearer(
    private val ssoRepository: SyncController,
) : suspend () -> Unit {
    override suspend operator fun invoke() { clearSession() }

    /**
     * Clearing consists only of the repository's signOut call; no other state is reset
     * here.
     */
    suspend fun clearSession() {
        ssoRepository.signOut()
    }
}
