/*
 * Exposes the stored platform id set as a flow, emitting an empty set whenever the preference
 * holds no value.
 */
package app.account.flow

import app.localfile.AppDataSource
import app.datastore.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PlatformIdsFlow(private val preferences: AppDataSource): suspend () -> Flow<Set<String>> {
    override suspend fun invoke(): Flow<Set<String>> =
        preferences.dataFlow(key = PreferenceKey<Set<String>>("platformIds")).map { ids -> ids.orEmpty() }
}
