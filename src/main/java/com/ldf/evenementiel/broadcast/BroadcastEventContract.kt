/*
 * Defines the contract between the broadcast event screen and its presenter. The view exposes
 * processors that emit user actions and one render method per state, including separate refresh
 * variants. The presenter receives those streams, plus an optional URL, in `onAttach`, and
 * `onDetach` ends the pairing.
 */
package com.ldf.evenementiel.broadcast

import com.ldf.evenementiel.broadcast.state.BroadcastEventState
import com.ldf.evenementiel.model.mobile.Broadcast
import io.reactivex.Flowable
import io.reactivex.processors.PublishProcessor

interface BroadcastEventContract {

    interface View {
                /**
                 * Each BroadcastEventState variant has its own render method. Loading states carry
                 * no payload.
                 */
                fun renderData(state: BroadcastEventState.Data)
                fun renderError(state: BroadcastEventState.Error)
                fun renderLoading()
                fun renderNavigateBroadcast(state: BroadcastEventState.NavigateMobileBroadcast)
                fun renderDisplayBroadcast(state: BroadcastEventState.DisplayTabletBroadcast)
                fun renderRefreshData(state: BroadcastEventState.RefreshData)
                fun renderRefreshError(state: BroadcastEventState.RefreshError)
                fun renderRefreshLoading()

        // Events
        val eventView: PublishProcessor<Unit>
        /**
         * Emits a refresh request, distinct from the first view event, and is paired with the
         * refresh render methods.
         */
        val eventRefresh: PublishProcessor<Unit>
        val eventClickItemMobile: PublishProcessor<Pair<Int,List<Broadcast>>>
        val eventClickItemTablet: PublishProcessor<Pair<Int,Broadcast>>
    }

    interface Presenter {
        /**
         * The flows are typically the view's processors passed as Flowables. `broadcastUrl` may be
         * null.
         */
        fun onAttach(
            eventView: Flowable<Unit>,
            eventRefresh: Flowable<Unit>,
            eventClickMobile: Flowable<Pair<Int,List<Broadcast>>>,
            eventClickTablet: Flowable<Pair<Int,Broadcast>>,
            broadcastUrl: String?
        )
        /**
         * Called when the view goes away, ending the pairing started by `onAttach`.
         */
        fun onDetach()
    }
}
