/*
 * Turns user-interaction streams into screen states and pushes each state to a view. On attach,
 * the view, refresh and detail-click streams are merged into one flow of states, switched to the
 * main thread and dispatched by state type to the matching render call. Detach cancels these
 * subscriptions and drops the view. The view reference and one subscription container are kept
 * between the two calls, so each onAttach should be paired with an onDetach.
 */
package com.ldf.evenementiel.broadcast

import android.util.Log
import com.ldf.evenementiel.broadcast.state.BroadcastEventState
import com.ldf.evenementiel.broadcast.state.BroadcastEventStateManager
import com.ldf.evenementiel.model.mobile.Broadcast
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * This class is an implementation of [BroadcastEventContract.Presenter]
 * And is responsible to handle events and to render them on [view].
 * [disposable] is used to dispose every subscription events when call onDetach method.
 */
class BroadcastEventPresenter(
        private var view: BroadcastEventContract.View?,
        private val isTablet: Boolean
) : BroadcastEventContract.Presenter {

    /**
     * Collects every subscription made in onAttach so onDetach can cancel them together; clear
     * leaves it reusable for a later attach.
     */
    private val disposable = CompositeDisposable()

    override fun onAttach(
            eventView: Flowable<Unit>,
            eventRefresh: Flowable<Unit>,
            eventClickMobile: Flowable<Pair<Int, List<Broadcast>>>,
            eventClickTablet: Flowable<Pair<Int, Broadcast>>,
            broadcastUrl: String?) {

        // With a null URL nothing is subscribed and the view gets a single error state through the
        // elvis branch instead.
        broadcastUrl?.let {
            // Only one click stream is used, chosen by isTablet; the other one is never
            // subscribed.
            val eventDetail = when (isTablet) {
                true -> eventClickTablet.subscribeOn(Schedulers.computation())
                        .map { (index, event) -> BroadcastEventState.DisplayTabletBroadcast(index, event) }
                false -> eventClickMobile.subscribeOn(Schedulers.computation())
                        .map { (index, broadcasts) ->
                            when (broadcasts.isNotEmpty()) {
                                true -> BroadcastEventState.NavigateMobileBroadcast(index, broadcasts)
                                // An empty list yields an Error state rather than navigation, so a
                                // click carrying index 0 and no broadcasts renders an error.
                                false -> BroadcastEventState.Error(Throwable("Broadcast list is empty"))
                            }
                        }
            }

            // Merging interleaves loading, refresh and detail states in arrival order; rendering
            // then runs on the main thread.
            val states = Flowable.merge(
                            BroadcastEventStateManager.loadingToState(eventView, it),
                            BroadcastEventStateManager.refreshToState(eventRefresh, it),
                            eventDetail)
                    .doOnNext { Log.d("StateBroadcast", "Merge --- doOnNext --- State : $it") }
                    .observeOn(AndroidSchedulers.mainThread())

            disposable += states.subscribe {
                // Each render call is skipped when view is null.
                when (it) {
                    is BroadcastEventState.Loading -> view?.renderLoading()
                    is BroadcastEventState.Data -> view?.renderData(it)
                    is BroadcastEventState.Error -> view?.renderError(it)
                    is BroadcastEventState.RefreshLoading -> view?.renderRefreshLoading()
                    is BroadcastEventState.RefreshData -> view?.renderRefreshData(it)
                    is BroadcastEventState.RefreshError -> view?.renderRefreshError(it)
                    is BroadcastEventState.NavigateMobileBroadcast -> view?.renderNavigateBroadcast(it)
                    is BroadcastEventState.DisplayTabletBroadcast -> view?.renderDisplayBroadcast(it)
                }
            }
        } ?: view?.renderError(BroadcastEventState.Error(Throwable("Url Broadcast is Null !")))
    }

    override fun onDetach() {
        disposable.clear()
        // Render calls made after this point do nothing.
        view = null
    }
}
