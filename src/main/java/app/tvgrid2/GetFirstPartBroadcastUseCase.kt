/*
 * Picks the first broadcast, in list order, that is flagged as the first part of prime time, or
 * returns null when there is none.
 */
package app.tvgrid2

import com.ldf.tele7.domain.model.tvgrid.TvGridBroadcast

class GetFirstPartBroadcastUseCase : (List<TvGridBroadcast>) -> TvGridBroadcast? {

    fun findFirstPartBroadcast(tvGridBroadcasts: List<TvGridBroadcast>): TvGridBroadcast? {

        // Comparing with true makes a null flag behave like false.
        val firstPartBroadcast: TvGridBroadcast? = tvGridBroadcasts.firstOrNull { broadcast ->
                broadcast.primeTime1 == true
            }

        return firstPartBroadcast
    }

    override fun invoke(tvGridBroadcasts: List<TvGridBroadcast>): TvGridBroadcast? =
        findFirstPartBroadcast(tvGridBroadcasts)

}
