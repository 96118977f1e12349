/*
 * Builds the config use case the way the start does and runs it against a local content server,
 * then again with the server stopped and the network marked lost. Online, the fetched config is
 * mapped, cached and written to the app's files; offline, a new use case with an empty cache reads
 * that file back. A second test checks the error kept for a config path the server lacks, and the
 * startup error given offline when no config has been stored.
 */
package app.appconfig

import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.files.AppFileCreator
import app.files.FileExistenceChecker
import app.files.FileTextReader
import app.files.FileTextWriter
import app.files.GetLocalAppFileUseCase
import app.localfile.LocalAppFileRepository
import app.network.ConnectivityMonitor
import app.resources.ResourcesProviderImpl
import app.settings.NetworkConnectedSupplier
import appconfig.mapper.*
import cache.AppConfigCache
import com.ldf.tele7.domain.model.appconfig.AppConfig
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowNetwork
import repository.AppConfigRepository

/** The config the start waits for: fetched from the server online, read back from the file offline. */
@RunWith(RobolectricTestRunner::class)
class AppConfigWithFallbackTest {

    private val context = RuntimeEnvironment.getApplication()

    private val server = ContentServer().start()

    private val network = NetworkDependencies(NetworkConfig(server.url))

    /**
     * The unconfined dispatcher runs the monitor's work at once on the caller's thread, so a lost
     * network takes effect before the next call.
     */
    private val monitor = ConnectivityMonitor(context, CoroutineScope(Dispatchers.Unconfined))

    @After
    fun stopServer() = server.stop()

    /** The use case as the start builds it, with its own cache, over the app's files. */
    private fun useCase(configUrl: String = AppConfigRepository.CONFIG_PATH): GetAppConfigWithFallbackUseCase {
        val files = LocalAppFileRepository(
            FileExistenceChecker(GetLocalAppFileUseCase(context)), FileTextWriter(context),
            AppFileCreator(context), FileTextReader(context)
        )
        // Each use case gets a new cache, so a second one can only find the config in the stored
        // file.
        val cache = AppConfigCache()
        val mapper = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        )
        return GetAppConfigWithFallbackUseCase(
            FetchRemoteAppConfigUseCase(
                AppConfigRepository(network, configUrl = configUrl), mapper,
                SetAppConfigInCacheUseCase(cache), StoreLocallyAppConfigUseCase(network.moshi, files)
            ),
            GetCachedAppConfigUseCase(cache),
            GetLocallyStoredAppConfigUseCase(GetStoredAppConfigUseCase(network.moshi, files), ResourcesProviderImpl(context)),
            NetworkConnectedSupplier(monitor)
        )
    }

    private fun goOffline() {
        // The callback is registered first so that calling its onLost marks the monitor as
        // disconnected.
        monitor.registerNetworkCallback()
        monitor.networkCallback.onLost(ShadowNetwork.newInstance(1))
    }

    @Test
    fun onlineConfigIsStoredAndReadBackOffline() = runBlocking {
        val online = (useCase().invoke() as AppConfigSuccess).data as AppConfig
        assertEquals(listOf("TF1", "France 2", "France 3", "M6"), online.channelPacks.first().channels.map { it.name })
        // The server is stopped as well, so a success from here on cannot have come from the
        // network.
        server.stop()
        goOffline()
        assertEquals(online, (useCase().invoke() as AppConfigSuccess).data)
    }

    @Test
    fun serverErrorKeepsItsCodeAndOfflineWithoutAStoredConfigIsAStartupError() = runBlocking {
        val remote = useCase(configUrl = "no-such-config").invoke() as ApiError
        // A config path the server lacks gives the code 4, with the HTTP status 404 as its only
        // invalid param.
        assertEquals(4 to listOf<Any>(404), remote.code to remote.invalidParams)
        goOffline()
        val offline = useCase().invoke() as ApiError
        // With no stored config to read, the offline error carries 2024 as its only param.
        assertEquals(listOf<Any>(2024), offline.invalidParams)
        assertEquals(context.getString(com.ldf.tele7.R.string.defaultStartupErrorMessage), offline.reason)
    }
}
