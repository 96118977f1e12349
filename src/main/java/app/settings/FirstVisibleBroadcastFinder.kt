package app.settings

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast

/**
 * Finds the first broadcast flagged as prime time.
 */
class FirstVisibleBroadcastFinder : Function1<List<TvGridBroadcast>, TvGridBroadcast?> {
    override operator fun invoke(tvGridBroadcasts: List<TvGridBroadcast>): TvGridBroadcast? {
        // A null primeTime2 counts as not flagged; returns null when nothing matches.
        return tvGridBroadcasts.firstOrNull { it.primeTime2 == true }
    }
}
