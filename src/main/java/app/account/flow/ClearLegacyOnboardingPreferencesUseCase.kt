/*
 * Runs syncData on two legacy string-set keys and, when enabled is true, stores the default
 * selected pack id as a string preference. The work is launched on a new scope over the injected
 * dispatcher, so clear returns before any preference is touched and the caller cannot await the
 * job.
 */
package app.account.flow

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.bookmark2.GetDefaultSelectedPackIdUseCase
import app.localfile.AppDataSource
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearLegacyOnboardingPreferencesUseCase @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
    private val getDefaultSelectedPackIdUseCase: GetDefaultSelectedPackIdUseCase,
    private val preferences: AppDataSource,
) : (Boolean) -> Unit {
    fun clear(enabled: Boolean) {
        CoroutineScope(dispatcher).launch {
            preferences.syncData(stringSetPreferencesKey("channelFavouriteIds"))
            preferences.syncData(stringSetPreferencesKey("platformIds"))
            if (enabled) {
                // Runs only when enabled is true. The id is turned into text with toString()
                // because the key is a string preference.
                preferences.updateWithValue(stringPreferencesKey("selroDorId"), getDefaultSelectedPackIdUseCase.getDefaultSelectedPackId().toString())
            }
        }
    }

    override fun invoke(enabled: Boolean) = clear(enabled)
}
