/*
 * Builds one event's state stream: Loading first, then the fetched config mapped to Data or Error,
 * with any failure turned into an Error item.
 */
package com.ldf.evenementiel.home.state

import com.ldf.evenementiel.DataManager
import com.ldf.evenementiel.model.mobile.EventConfig
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

object EventHomeStateManager {

    /**
     * startWith comes after map, so Loading is emitted before any fetched value; onErrorReturn
     * emits the Error and then completes the stream.
     */
    fun toState(eventId: String, isTablet: Boolean): Flowable<EventHomeState> {
        return DataManager.getEventConfig(eventId, isTablet)
                .subscribeOn(Schedulers.io())
                .map { it.toState() }
                .startWith(EventHomeState.Loading)
                .onErrorReturn { EventHomeState.Error(it) }
    }

    private fun EventConfig.toState(): EventHomeState {
        // A config with an empty title is treated as unusable and becomes an Error instead of
        // Data.
        return if (title.isEmpty()) {
            EventHomeState.Error(Throwable("Please try again later"))
        } else {
            EventHomeState.Data(this)
        }
    }

}
