/*
 * Defines the view-presenter pair for the event home screen: the view exposes subjects for load
 * and back intents that the presenter binds as flowables, then the presenter drives rendering and
 * back navigation until it is detached.
 */
package com.ldf.evenementiel.home

import com.ldf.evenementiel.home.state.EventHomeState
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

interface EventHomeContract {
    interface Presenter {
        fun bindIntent(eventView: Flowable<Unit>, eventBackView: Flowable<Unit>)
        fun detach()
    }

    interface View {
        val eventView: PublishSubject<Unit>
        val eventBackView: PublishSubject<Unit>

        fun renderData(state: EventHomeState.Data)
        fun renderError(state: EventHomeState.Error)
        fun renderLoading(state: EventHomeState.Loading)
        fun navigateBack()
    }
}
