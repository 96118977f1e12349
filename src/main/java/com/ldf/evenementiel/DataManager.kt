/*
 * Supplies an event's config, broadcast list and replay list by emitting a cached copy first and
 * then a fresh copy from the network. Each getter pairs a cache Maybe with a network Maybe. The
 * network side maps server models to mobile models and writes the result to the cache before
 * emitting it. The two are joined with concat, so subscribers get zero, one or two values. Cache
 * entries share one directory and are named from a per-type prefix plus the event id or the URL's
 * hashCode.
 */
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
     * The cache name depends only on eventId, so a config cached after mapping with one isTablet
     * value is emitted first even when the other value is requested.
     */
    fun getEventConfig(eventId: String, isTablet: Boolean): Flowable<EventConfig> {
        val cacheName = fileNameEvent + "_" + eventId
        val eventCache = CacheManager.loadCacheObjectRx(storageDirectory, cacheName)
                .map { it as EventConfig }

        val eventWS = EventApi.getEventConfig(eventId)
                .map { it.toMobile(isTablet) }
                .doOnSuccess { CacheManager.createCacheObject(it, storageDirectory, cacheName) }
                .toMaybe()

        // concat subscribes to the network only after the cache Maybe completes; a failed cache
        // read or cast is treated as an empty cache so the request still runs.
        return Maybe.concat(eventCache.onErrorComplete(), eventWS)
    }

    fun getEventBroadcast(urlBroadcast: String): Flowable<List<Broadcast>> {
        // hashCode can be negative, for example "EventBroadcast_-123", and two different URLs that
        // share a hash use the same cache entry.
        val cacheName = fileNameBroadcast + "_" + urlBroadcast.hashCode()
        val broadcastCache = CacheManager.loadCacheObjectRx(storageDirectory, cacheName)
                .map { it as List<*> }
                .map { cached -> cached.map { it as Broadcast } }

        val broadcastWS = EventApi.getBroadcastModule(urlBroadcast)
                .map {
                    // A null datas field yields an empty list, which is still written to the cache
                    // and emitted.
                    it.datas?.map { data ->
                        data.toMobile()
                    }.orEmpty()
                }
                .doOnSuccess { CacheManager.createCacheObject(it, storageDirectory, cacheName) }
                .toMaybe()

        return Maybe.concat(broadcastCache.onErrorComplete(), broadcastWS)
    }

    fun getEventReplay(urlReplay: String): Flowable<List<Replay>> {
        val cacheName = fileNameReplay + "_" + urlReplay.hashCode()
        val replayCache = CacheManager.loadCacheObjectRx(storageDirectory, cacheName)
                .map { it as List<*> }
                .map { cached -> cached.map { it as Replay } }

        val replayWS = EventApi.getReplayModule(urlReplay)
                .map {
                    // items is read directly, without the null fallback used for broadcasts.
                    it.items.map { replay -> replay.toMobile() }
                }
                .doOnSuccess { CacheManager.createCacheObject(it, storageDirectory, cacheName) }
                .toMaybe()

        return Maybe.concat(replayCache.onErrorComplete(), replayWS)
    }

}
