/*
 * Decides whether to show the legacy identification sheet. It is never shown when the session
 * store returns a server user. Otherwise it is shown only if legacy platform or favourite-channel
 * selections exist.
 */
package app.account.flow

import app.session.AuthSessionStore
import javax.inject.Inject

class ShouldDisplayLegacyIdentificationSheetUseCase @Inject constructor(
    private val shouldMigrateLegacyOnboardingPreferencesUseCase: HasLegacySelectionsUseCase,
    private val apiSession: AuthSessionStore,
) : suspend () -> Boolean {
    suspend fun shouldDisplay(): Boolean {
        if (apiSession.getUserServer() != null) {
            return false
        }
        return shouldMigrateLegacyOnboardingPreferencesUseCase.hasLegacySelections()
    }

    override suspend fun invoke(): Boolean = shouldDisplay()
}
