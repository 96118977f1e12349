package app.tvgrid2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import util.date.DateUtils
import app.localfile.AppDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.LocalDateTime

class TvGridLastFetchOfflineProvider (private val preferences: AppDataSource) : suspend () -> Flow<LocalDateTime?> {

    override suspend operator fun invoke(): Flow<LocalDateTime?> {
        val tvGridLastFetchKey: Preferences.Key<Long> = longPreferencesKey("tvGridLastFetchOffline")
        // The saver writes the time as epoch milliseconds under the same key.
        val tvGridLastFetchInfoFlow: Flow<Long?> = preferences.dataFlow(tvGridLastFetchKey)
        // The stored value is turned into a date-time, or null when nothing was saved yet
        return tvGridLastFetchInfoFlow.map { value -> value?.let { DateUtils.toLocalDateTime(it) } }
    }

}
