package com.ldf.evenementiel.broadcast.state

import com.ldf.evenementiel.DataManager
import com.ldf.evenementiel.model.mobile.Broadcast
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * Broadcast State Manager is the class responsible for event and mapping it to BroadcastEventState.
 *
 */
object BroadcastEventStateManager {
    /**
     *
     * Transform Map to list order by date
     * @param broadcastsList Broadcast list
     *
     *
     * @return list of ViewBroadcastModel (BroadcastDate, Broadcast)
     */

        private fun orderBroadcastMapToList(broadcastsList: List<Broadcast>): List<ViewBroadcastModel> {

            val list = mutableListOf<ViewBroadcastModel>()
            // The key is the day of year alone, and groups keep the order in which each day first
            // appears in the input.
            broadcastsList.groupBy { it.date.get(Calendar.DAY_OF_YEAR) }.apply {

                for (entry in this.entries) {
                    list.add(
                        BroadcastDate(
                            entry.value.first().date
                        )
                    )
                    // Each day yields one BroadcastDate header followed by its broadcasts, e.g.
                    // three broadcasts over two days give five items.
                    list.addAll(entry.value)

                }

            }
        return list
    }


    /**
     *
     * Return Broadcast list
     * @param urlBroadcast Broadcast Url
     * @return broadcastsList list of broadcast
     */
    private fun provideDataRepository(
        urlBroadcast: String
    ): Flowable<List<Broadcast>> =

        DataManager
            .getEventBroadcast(urlBroadcast)
            .subscribeOn(Schedulers.io())

    /**
     *
     * Convert action to State and call data repository for load data.
     *
     * @param eventLoading Event States
     * @param urlBroadcast Base Url Broadcast
     *
     *
     * @return flow of BroadcastEventState
     */
    fun loadingToState(
        eventLoading: Flowable<Unit>,
        urlBroadcast: String
    ): Flowable<BroadcastEventState> {

        // Each trigger starts its own fetch, and flatMap merges overlapping fetches without
        // cancelling them, so their states can interleave.
        return eventLoading.flatMap {

            provideDataRepository(urlBroadcast)
                .observeOn(Schedulers.computation())
                .map<BroadcastEventState> { broadcastsList ->


                    if (broadcastsList.isNotEmpty()) {

                        // An empty response still yields Data with two empty lists, not Error.
                        BroadcastEventState.Data(
                            orderBroadcastMapToList(broadcastsList),
                            broadcastsList
                        )
                    } else BroadcastEventState.Data(
                        mutableListOf(),
                        mutableListOf()
                    )


                }

                .startWith(BroadcastEventState.Loading)
                .onErrorReturn { e ->
                    e.printStackTrace()
                    // Errors are turned into a state inside flatMap so the trigger stream keeps
                    // running; outside it, the first failure would end the stream.
                    BroadcastEventState.Error(e)

                }
        }
    }

    /**
     *
     * Convert action to State and call data repository for refresh data.
     *
     * @param eventRefresh Event States
     * @param urlBroadcast Base Url Broadcast
     *
     *
     * @return flow of BroadcastEventState
     */
    fun refreshToState(
        eventRefresh: Flowable<Unit>,
        urlBroadcast: String
    ): Flowable<BroadcastEventState> {

        // No Loading is emitted here, so the shown list stays until RefreshData or Error arrives.
        return eventRefresh.flatMap {

            provideDataRepository(urlBroadcast)
                .observeOn(Schedulers.computation())
                .map<BroadcastEventState> { broadcastsList ->


                    if (broadcastsList.isNotEmpty()) {

                        BroadcastEventState.RefreshData(
                            orderBroadcastMapToList(broadcastsList),
                            broadcastsList
                        )
                    } else BroadcastEventState.RefreshData(
                        mutableListOf(),
                        mutableListOf()
                    )


                }
                .onErrorReturn { e ->
                    e.printStackTrace()
                    BroadcastEventState.Error(e)

                }
        }

    }

}
