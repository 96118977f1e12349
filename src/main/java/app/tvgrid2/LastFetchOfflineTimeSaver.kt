/*
 * Persists a given time as epoch milliseconds through the app data source, under the long
 * preference key tvGridLastFetchOffline, which is rebuilt from the same name on each call.
 */
package app.tvgrid2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import util.date.DateUtils
import app.localfile.AppDataSource
import java.time.LocalDateTime

class LastFetchOfflineTimeSaver(
    private val preferences: AppDataSource
) : suspend (LocalDateTime) -> Unit {
    override suspend fun invoke(time: LocalDateTime) {
        val key: Preferences.Key<Long> = longPreferencesKey("tvGridLastFetchOffline")
        val value: Long = DateUtils.toEpochMillis(time)
        preferences.updateWithValue(key, value)
    }
}
