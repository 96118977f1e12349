/*
 * Drives the event home screen: each load trigger either renders an error at once when no event id
 * was given, or loads that event's config and hands each state to the matching view method on the
 * main thread. A second trigger asks the view to navigate back. All subscriptions share one
 * CompositeDisposable, so detach stops them.
 */
package com.ldf.evenementiel.home

import com.ldf.evenementiel.home.state.EventHomeState
import com.ldf.evenementiel.home.state.EventHomeStateManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

class EventHomePresenter(private val view: EventHomeContract.View, private val isTablet: Boolean, private val eventId: String?) : EventHomeContract.Presenter {

    private val disposable = CompositeDisposable()

    override fun bindIntent(eventView: Flowable<Unit>, eventBackView: Flowable<Unit>) {
        if (eventId == null) {
            disposable += eventView.subscribe { view.renderError(EventHomeState.Error(Throwable())) }
        } else {
            // switchMap drops a load still in flight when the trigger fires again, so only the
            // latest request reaches the view.
            disposable += eventView
                    .switchMap { EventHomeStateManager.toState(eventId, isTablet) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it) {
                            is EventHomeState.Loading -> view.renderLoading(it)
                            is EventHomeState.Data -> view.renderData(it)
                            is EventHomeState.Error -> view.renderError(it)
                        }
                    }
        }
        disposable += eventBackView.observeOn(AndroidSchedulers.mainThread()).subscribe {
            view.navigateBack()
        }
    }

    override fun detach() {
        // clear disposes the current subscriptions but leaves the container usable, so bindIntent
        // can be called again after detach.
        disposable.clear()
    }
}
