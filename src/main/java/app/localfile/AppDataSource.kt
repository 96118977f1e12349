/*
 * Reads, watches, removes and writes single preference keys in the app's DataStore, and each call
 * goes through the shared context.dataStore.
 */
package app.localfile

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import storage.dataStore

class AppDataSource(
    private val context: Context,
) {
    /**
     * Takes only the current snapshot and returns null when the key is absent.
     */
    suspend fun <T> fetchData(key: Preferences.Key<T>): T? = context.dataStore.data.first()[key]

    fun <T> dataFlow(key: Preferences.Key<T>): Flow<T?> = context.dataStore.data.map { it[key] }

    suspend fun <T> syncData(key: Preferences.Key<T>) {
        context.dataStore.edit {
            // After the key is removed, later reads return null.
            it.remove(key)
        }
    }

    suspend fun <T> updateWithValue(
        key: Preferences.Key<T>,
        newValue: T,
    ) {
        context.dataStore.edit {
            it[key] = newValue
        }
    }
}
