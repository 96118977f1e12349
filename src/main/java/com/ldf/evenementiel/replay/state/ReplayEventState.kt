/*
 * Lists every state the replay screen can show: the initial load, pull-to-refresh, and navigation
 * to one replay.
 */
package com.ldf.evenementiel.replay.state

import com.ldf.evenementiel.model.mobile.Replay

sealed class ReplayEventState {

    object Loading : ReplayEventState()
    data class Data(val data: List<Replay>) : ReplayEventState()
    object EmptyData : ReplayEventState()
    data class Error(val reason: Throwable) : ReplayEventState()

    /**
     * The refresh variants mirror the four initial-load states, and the presenter sends them to
     * separate render methods.
     */
    object RefreshLoading : ReplayEventState()
    data class RefreshData(val data: List<Replay>) : ReplayEventState()
    object EmptyRefreshData : ReplayEventState()
    data class RefreshError(val reason: Throwable) : ReplayEventState()

    data class NavigateReplay(val replay : Replay) : ReplayEventState()
}
