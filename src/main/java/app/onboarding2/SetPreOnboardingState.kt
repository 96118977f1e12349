/*
 * Writes the pre-onboarding flag through AppDataSource; the key string must stay equal to the one
 * GetPreOnboardingStateFlow reads, or the reader keeps seeing false.
 */
package app.onboarding2

import app.localfile.AppDataSource
import androidx.datastore.preferences.core.booleanPreferencesKey

class SetPreOnboardingState(private val preferences: AppDataSource) : suspend (Boolean) -> Unit {

    private val PREONBOARDING_KEY = "preOnboardingState"

    suspend fun setPreOnboardingState(value: Boolean) {
        preferences.updateWithValue(booleanPreferencesKey(PREONBOARDING_KEY), value)
    }

    override suspend fun invoke(value: Boolean) = setPreOnboardingState(value)
}
