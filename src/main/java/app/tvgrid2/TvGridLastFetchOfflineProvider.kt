package app.tvgrid2

import app.localfile.AppDataSource
import app.preferences.PreferenceKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.time.LocalDateTime

class TvGridLastFetchOfflineProvider (private val preferences: AppDataSource) : suspend () -> Flow<LocalDateTime?> {

    override suspend operator fun invoke(): Flow<LocalDateTime?> {
        val tvGridLastFetchKey: PreferenceKey<String> = PreferenceKey("tvGridLastFetchOffline")
        // LocalDateTime.parse expects ISO text, so a value in another format throws while the flow
        // is collected.
        val tvGridLastFetchInfoFlow: Flow<String?> = preferences.dataFlow(tvGridLastFetchKey)
        // The stored value is turned into a date-time, or null when nothing was saved yet
        return tvGridLastFetchInfoFlow.map { value -> value?.let { LocalDateTime.parse(it) } }
    }

}
