/*
 * Exposes the stored pre-onboarding flag as a Flow<Boolean>, read under the key that
 * SetPreOnboardingState writes; an unset value maps to false, never null.
 */
package app.onboarding2

import app.localfile.AppDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.datastore.preferences.core.booleanPreferencesKey

class GetPreOnboardingStateFlow(private val preferences: AppDataSource) : suspend () -> Flow<Boolean> {

    private val PREONBOARDING_KEY = "preOnboardingState"

    suspend fun getPreOnboardingState(): Flow<Boolean> {
        return preferences.dataFlow(booleanPreferencesKey(PREONBOARDING_KEY)).map { it == true }
    }

    override suspend fun invoke(): Flow<Boolean> = getPreOnboardingState()
}
