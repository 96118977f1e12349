/*
 * Links the replay screen and its presenter. The view exposes its user events as subjects, and the
 * presenter takes them as Flowables in onAttach along with a possibly null broadcast URL. The
 * presenter answers through one render method per ReplayEventState case until onDetach.
 */
package com.ldf.evenementiel.replay

import com.ldf.evenementiel.model.mobile.Replay
import com.ldf.evenementiel.replay.state.ReplayEventState

import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

interface ReplayEventContract {

    interface View {
        val eventView: PublishSubject<Unit>
        val eventRefresh: PublishSubject<Unit>
        val eventClickItem: PublishSubject<Replay>

        fun renderRefreshLoading()
        fun renderLoading()
        fun renderData(state: ReplayEventState.Data)
        fun renderEmptyData()
        fun renderEmptyRefreshData()
        fun renderRefreshData(state: ReplayEventState.RefreshData)
        fun renderError(state: ReplayEventState.Error)
        fun renderRefreshError(state: ReplayEventState.RefreshError)
        fun renderNavigate(state: ReplayEventState.NavigateReplay)
    }

    interface Presenter {
        fun onAttach(eventView: Flowable<Unit>, eventRefresh: Flowable<Unit>, eventClick: Flowable<Replay>, broadcastUrl: String?)
        fun onDetach()
    }
}
