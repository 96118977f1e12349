package app.onboarding2

import app.localfile.AppDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import prefs.PreferenceKey

class GetPreOnboardingStateFlow(private val preferences: AppDataSource) : suspend () -> Flow<Boolean> {

    private val PREONBOARDING_KEY = "preOnboardingState"

    suspend fun getPreOnboardingState(): Flow<Boolean> {
        // Anything other than a stored Boolean true, including a missing value, maps to false.
        return preferences.dataFlow(key = PreferenceKey(PREONBOARDING_KEY)).map { (it as? Boolean) == true }
    }

    override suspend fun invoke(): Flow<Boolean> = getPreOnboardingState()
}
