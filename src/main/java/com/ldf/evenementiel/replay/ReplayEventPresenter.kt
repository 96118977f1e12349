/*
 * Turns three UI event streams into ReplayEventState values and renders each one on the attached
 * view. View and refresh events go through ReplayEventStateManager with the broadcast URL, while
 * clicks map directly to a navigation state. The three streams merge into one subscription held in
 * the CompositeDisposable. onDetach disposes that subscription and drops the view, so no state is
 * rendered afterwards.
 */
package com.ldf.evenementiel.replay

import android.util.Log
import com.ldf.evenementiel.model.mobile.Replay
import com.ldf.evenementiel.replay.state.ReplayEventState
import com.ldf.evenementiel.replay.state.ReplayEventStateManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

class ReplayEventPresenter(private var view: ReplayEventContract.View?) : ReplayEventContract.Presenter {

    private val disposable = CompositeDisposable()

    override fun onAttach(eventView: Flowable<Unit>, eventRefresh: Flowable<Unit>, eventClick: Flowable<Replay>, broadcastUrl: String?) {

        // With no URL nothing is subscribed, so view, refresh and click events are never handled;
        // the view gets a single Error state instead.
        if (broadcastUrl != null) {
            val fromClick: Flowable<ReplayEventState> = eventClick.subscribeOn(Schedulers.io()).map { replay ->
                ReplayEventState.NavigateReplay(replay)
            }
            val loading = ReplayEventStateManager.loadingToState(eventView,broadcastUrl).observeOn(Schedulers.io())
            val refreshing = ReplayEventStateManager.refreshToState(eventRefresh,broadcastUrl).observeOn(Schedulers.io())
            // merge passes on states as they arrive from any source, so a refresh or a click can
            // be rendered while the initial load is still emitting.
            disposable += Flowable.merge(loading,refreshing.doOnNext { Log.d("StateReplay","Refresh --- State : $it") },fromClick)
                    .doOnNext {
                        Log.d("StateReplay","Merge --- doOnNext --- State : $it")
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { state ->
                        when (state) {
                        is ReplayEventState.Loading -> view?.renderLoading()
                        is ReplayEventState.Data -> view?.renderData(state)
                        is ReplayEventState.EmptyData -> view?.renderEmptyData()
                        is ReplayEventState.Error -> view?.renderError(state)
                        is ReplayEventState.RefreshLoading -> view?.renderRefreshLoading()
                        is ReplayEventState.RefreshData -> view?.renderRefreshData(state)
                        is ReplayEventState.EmptyRefreshData -> view?.renderEmptyRefreshData()
                        is ReplayEventState.RefreshError -> view?.renderRefreshError(state)
                        is ReplayEventState.NavigateReplay -> view?.renderNavigate(state)
                    } }
        } else {
            view?.renderError(ReplayEventState.Error(Throwable("Url Replay is Null !")))
        }
    }

    override fun onDetach() {
        // Disposing the merged subscription stops any further states, and the null view turns any
        // render calls into no-ops.
        disposable.clear()
        view = null
    }
}
