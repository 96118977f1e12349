/*
 * Builds the day-grid use case by hand from its real parts. These are the network client aimed at
 * a local content server, a stored pack id read by the url builder, and the mapper chain from
 * server response to domain grid. One cache is written by the remote use case and read by the day
 * use case. The same evening is asked for twice, once with the server up and once after stopping
 * it, and both answers must carry the same channels.
 */
package app.tvgrid2

import androidx.datastore.preferences.core.stringPreferencesKey
import app.account3.TvGridContext
import app.bookmark2.GetDefaultSelectedPackIdUseCase
import app.bookmark2.GetSelectedSelroDorId
import app.bookmark2.ObserveSelectedSelroDorId
import app.cache.TvGridCache
import app.errors.AppConfigSuccess
import app.image.ImageServerMapper
import app.localfile.AppDataSource
import app.network.ConnectivityMonitor
import app.resources.ResourcesProviderImpl
import app.settings.AssetPathResolver
import app.settings.NetworkConnectedSupplier
import app.tvgrid.guideAppConfigUseCase
import app.tvgrid.mapper.TvGridAllMapper
import app.tvgrid.mapper.TvGridBroadcastMapper
import app.tvgrid.mapper.TvGridChannelMapper
import app.tvgrid.mapper.TvGridPartMapper
import app.tvgrid.mapper.TvGridProgramMapper
import cache.AppConfigCache
import com.ldf.tele7.domain.model.tvgrid.TvGridAll
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import network.api.TvGridApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDateTime

/** The grid of a day: the selected pack's channels from the server, the kept day when the server fails. */
@RunWith(RobolectricTestRunner::class)
class TvGridDayTest {

    @Test
    fun dayGridComesFromTheServerAndFallsBackToTheKeptDay() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val server = ContentServer().start()
        val network = NetworkDependencies(NetworkConfig(server.url))
        val configCache = AppConfigCache()
        val store = AppDataSource(context)
        // Pack id 2 is stored before anything is built, so the url builder's pack lookup finds a
        // selection. The served data for that pack is expected to hold two channels.
        store.updateWithValue(stringPreferencesKey("selroDorId"), "2")
        val resources = ResourcesProviderImpl(context)
        // This single cache instance is shared by the writer and the cached-grid use case inside
        // the remote use case, and by the reader handed to the day use case. The sharing is what
        // ties the offline answer to the online one.
        val tvGridCache = TvGridCache()
        val remote = RemoteTvGridAllUseCase(
            TvGridContext(
                Dispatchers.IO, network, guideAppConfigUseCase(context, network, configCache),
                TvGridUrlBuilder(
                    GetSelectedSelroDorId(ObserveSelectedSelroDorId(store, GetDefaultSelectedPackIdUseCase(configCache))),
                    TvGridDateFormatter(resources), AssetPathResolver()
                ),
                network.create(TvGridApi::class.java)
            ),
            TvGridAllMapper(TvGridChannelMapper(TvGridBroadcastMapper(TvGridProgramMapper(TvGridPartMapper(), ImageServerMapper())))),
            TvGridCacheWriter(tvGridCache), GetCachedTvGridAllUseCase(tvGridCache)
        )
        // Its parts are the remote use case, a reader over the same cache, and a connectivity
        // supplier whose monitor runs on an unconfined scope.
        val dayGrid = GetTvGridAllForDateUseCase(
            remote, TvGridCacheReader(tvGridCache),
            NetworkConnectedSupplier(ConnectivityMonitor(context, CoroutineScope(Dispatchers.Unconfined)))
        )
        val evening = LocalDateTime.of(2026, 12, 24, 20, 0)

        val online = (dayGrid(evening, 1) as AppConfigSuccess).data as TvGridAll
        assertEquals(listOf("France 2", "France 3"), online.channels.map { it.name })

        // With the server stopped, the network call cannot reach it. Only the channel ids are
        // compared, not the whole grids.
        server.stop()
        val offline = (dayGrid(evening, 1) as AppConfigSuccess).data as TvGridAll
        assertEquals(online.channels.map { it.id }, offline.channels.map { it.id })
    }
}
