/*
 * Sealed states for a broadcast screen: first load, refresh, and two navigation outcomes (mobile
 * and tablet), with each data state carrying view models and Broadcast objects.
 */
package com.ldf.evenementiel.broadcast.state

import com.ldf.evenementiel.model.mobile.Broadcast

sealed class BroadcastEventState {
    object Loading : BroadcastEventState()
    /**
     * dataToDisplay holds view models; dataToSend holds the Broadcast objects themselves.
     */
    data class Data(val dataToDisplay: List<ViewBroadcastModel>, val dataToSend: List<Broadcast>) : BroadcastEventState()
    data class Error(val reason: Throwable) : BroadcastEventState()

    /**
     * Refresh states mirror Loading, Data and Error so that a reload can be told apart from the
     * first load.
     */
    object RefreshLoading : BroadcastEventState()
    data class RefreshData(val dataToDisplay: List<ViewBroadcastModel>, val dataToSend: List<Broadcast>) : BroadcastEventState()
    data class RefreshError(val reason: Throwable) : BroadcastEventState()

    data class NavigateMobileBroadcast(val idBroadcastToShow: Int, val broadcasts: List<Broadcast>) : BroadcastEventState()
    data class DisplayTabletBroadcast(val selectedPosition: Int, val broadcast: Broadcast) : BroadcastEventState()
}
