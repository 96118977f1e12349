/*
 * Turns trigger streams into streams of ReplayEventState for a replay list. Each trigger emission
 * fetches the replays through DataManager on the IO scheduler. The result is then mapped on the
 * computation scheduler to a data or empty state. Loading and refresh produce separate state
 * types, so a consumer can tell which one produced a result.
 */
package com.ldf.evenementiel.replay.state

import com.ldf.evenementiel.DataManager
import com.ldf.evenementiel.model.mobile.Replay
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

object ReplayEventStateManager {

    private fun provideDataRepository(event: Flowable<Unit>, urlReplay: String): Flowable<List<Replay>> {
        // flatMap runs a fetch for every trigger without cancelling earlier ones, so overlapping
        // triggers can emit results out of order.
        return event.flatMap {
            DataManager.getEventReplay(urlReplay).subscribeOn(Schedulers.io())
        }
    }

    /**
     * Loading is emitted at subscription, before any trigger fires; any error becomes a single
     * Error item, then the stream completes and later triggers are ignored.
     */
    fun loadingToState(eventLoading: Flowable<Unit>, urlReplay: String): Flowable<ReplayEventState> {
        return provideDataRepository(eventLoading, urlReplay)
                .observeOn(Schedulers.computation())
                .map { broadcastList -> if (broadcastList.isNotEmpty()) ReplayEventState.Data(broadcastList) else ReplayEventState.EmptyData }
                .startWith(ReplayEventState.Loading)
                .onErrorReturn { ReplayEventState.Error(it) }
    }

    /**
     * No Loading state is emitted here; errors map to RefreshError and likewise end the stream.
     */
    fun refreshToState(eventRefresh: Flowable<Unit>, urlReplay: String): Flowable<ReplayEventState> {

        return provideDataRepository(eventRefresh, urlReplay)
                .observeOn(Schedulers.computation())
                .map { broadcastList -> if (broadcastList.isNotEmpty()) ReplayEventState.RefreshData(broadcastList) else ReplayEventState.EmptyRefreshData }
                .onErrorReturn { ReplayEventState.RefreshError(it) }
    }
}
