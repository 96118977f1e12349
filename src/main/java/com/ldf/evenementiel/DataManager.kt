package com.ldf.evenementiel

import com.ldf.evenementiel.model.mobile.Broadcast
import com.ldf.evenementiel.model.mobile.EventConfig
import com.ldf.evenementiel.model.mobile.Replay
import com.ldf.tele7.manager.CacheManager
import io.reactivex.Flowable
import io.reactivex.Maybe

object DataManager {

    private const val storageDirectory = "/Android/data/com.ldf.tele7.view"
    private const val fileNameEvent = "EventConfig"
    private const val fileNameBroadcast = "EventBroadcast"
    private const val fileNameReplay = "EventReplay"

    /**
     * Emits the cached config first when one exists, then the fresh one from the network, so a
     * subscriber may see zero, one or two values.
     */
    fun getEventConfig(eventId: String, isTablet: Boolean): Flowable<EventConfig> {
        val eventCache = CacheManager.loadCacheObjectRx(storageDirectory, fileNameEvent)
                .map { it as EventConfig }

        val eventWS = EventApi.getEventConfig(eventId)
                .map { it.toMobile(isTablet) }
                .doOnSuccess { CacheManager.createCacheObject(it, storageDirectory, fileNameEvent) }
                .toMaybe()

        // concat subscribes to the network only after the cache Maybe completes, so a failed cache
        // read or cast ends the stream before any request.
        return Maybe.concat(eventCache, eventWS)
    }

    fun getEventBroadcast(urlBroadcast: String): Flowable<List<Broadcast>> {
        // Elements are cast one by one because the list's element type is not checked at runtime.
        val broadcastCache = CacheManager.loadCacheObjectRx(storageDirectory, fileNameBroadcast)
                .map { it as List<*> }
                .map { cached -> cached.map { it as Broadcast } }

        val broadcastWS = EventApi.getBroadcastModule(urlBroadcast)
                .map {
                    // A null datas field becomes an empty list, which is cached like any other
                    // result.
                    it.datas?.map { data ->
                        data.toMobile()
                    }.orEmpty()
                }
                .doOnSuccess { CacheManager.createCacheObject(it, storageDirectory, fileNameBroadcast) }
                .toMaybe()

        return Maybe.concat(broadcastCache, broadcastWS)
    }

    fun getEventReplay(urlReplay: String): Flowable<List<Replay>> {
        val replayCache = CacheManager.loadCacheObjectRx(storageDirectory, fileNameReplay)
                .map { it as List<*> }
                .map { cached -> cached.map { it as Replay } }

        val replayWS = EventApi.getReplayModule(urlReplay)
                .map {
                    it.items.map { replay -> replay.toMobile() }
                }
                .doOnSuccess { CacheManager.createCacheObject(it, storageDirectory, fileNameReplay) }
                .toMaybe()

        return Maybe.concat(replayCache, replayWS)
    }

}
