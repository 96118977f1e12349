package app.onboarding2

import app.localfile.AppDataSource
import prefs.PreferenceKey

class SetPreOnboardingState(private val preferences: AppDataSource) : suspend (Boolean) -> Unit {

    /**
     * Must match the key read by GetPreOnboardingStateFlow, or the saved state is never seen.
     */
    private val PREONBOARDING_KEY = "preOnboardingState"

    suspend fun setPreOnboardingState(value: Boolean) {
        preferences.updateWithValue(PreferenceKey(PREONBOARDING_KEY), value)
    }

    override suspend fun invoke(value: Boolean) = setPreOnboardingState(value)
}
