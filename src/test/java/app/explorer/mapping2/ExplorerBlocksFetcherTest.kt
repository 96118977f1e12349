/*
 * Runs the explorer's block fetching end to end against a local ContentServer: a ConstructorGraph
 * builds the real fetchers and mappers, with a few bindings pointing platform types at the test
 * network. The app config is fetched and mapped to the domain once per test instance, and every
 * call then takes it to resolve URLs and load blocks. Results come back wrapped as
 * AppConfigSuccess on success, or as ApiError carrying the HTTP code when the server has no such
 * section.
 */
package app.explorer.mapping2

import android.content.Context
import app.di.ConstructorGraph
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.explorer.categorypicker.BlockCategoryPicker
import app.resources.ResourcesProvider
import app.resources.ResourcesProviderImpl
import app.settings.AssetPathResolver
import app.urls.PlatformBlocksLoader
import appconfig.mapper.AppConfigDomainMapper
import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.domain.model.block.BlockPlatformsGrid
import com.ldf.tele7.domain.model.block.BlockSlideshowHighlighted
import com.squareup.moshi.Moshi
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import network.api.ExplorerApi
import network.api.SectionApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AppConfigRepository

/** The home and platforms pages from the content server, through the fetchers that their screens use, built by the program's graph. */
@RunWith(RobolectricTestRunner::class)
class ExplorerBlocksFetcherTest {
    /**
     * The server starts as the test object is built, before NetworkDependencies reads its url, and
     * is stopped after each test.
     */
    private val server = ContentServer().start()
    private val network = NetworkDependencies(NetworkConfig(server.url))
    /**
     * Only types the graph cannot build on its own are bound here: ResourcesProvider maps to its
     * implementation, and both APIs come from the shared network's factory.
     */
    private val graph = ConstructorGraph().apply {
        bind(Context::class.java) { RuntimeEnvironment.getApplication() }
        bind(CoroutineDispatcher::class.java) { Dispatchers.IO }
        bind(ResourcesProvider::class.java) { get(ResourcesProviderImpl::class.java) }
        bind(NetworkDependencies::class.java) { network }
        bind(NetworkConfig::class.java) { network.networkConfig }
        bind(Moshi::class.java) { network.moshi }
        bind(ExplorerApi::class.java) { network.create(ExplorerApi::class.java) }
        bind(SectionApi::class.java) { network.create(SectionApi::class.java) }
    }
    /**
     * Blocks while the test object is built; the cast assumes a successful config call, so a
     * failing server throws here before any test body runs.
     */
    private val config = runBlocking {
        graph.get(AppConfigDomainMapper::class.java)((AppConfigRepository(network).getAppConfig() as RepositoryResult.SuccessResult).value)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun homeMenusSectionComesBackAsDomainBlocks() = runBlocking {
        // Menu 1 resolves to the home page's URL taken from the config.
        val url = graph.get(MenuUrlResolver::class.java)(config, 1)
        val blocks = (graph.get(ExplorerBlocksFetcher::class.java)(url, false, config) as AppConfigSuccess).data as List<*>
        val tonight = blocks[0] as BlockSlideshowHighlighted
        assertEquals(6, tonight.contents.size)
        assertEquals("TF1", tonight.contents[0].channel!!.name)
        // The news block keeps the server's order, ids 3, 2 then 1.
        assertEquals(listOf("3", "2", "1"), (blocks[1] as BlockLastNews).contents.map { it.id })
    }

    @Test
    fun replayPlatformsPageAndAMissingSection() = runBlocking {
        // The config's replay home path goes through AssetPathResolver to the URL that
        // PlatformBlocksLoader fetches.
        val page = graph.get(PlatformBlocksLoader::class.java).loadBlocks(config, AssetPathResolver()(config, config.apiPath.homeReplay))
        // Destructuring takes the page's first two blocks, read as the category picker then the
        // replay grid.
        val (picker, grid) = (page as AppConfigSuccess).data as List<*>
        assertEquals(listOf("Film", "Série"), (picker as BlockCategoryPicker).categories.map { it.name })
        assertEquals("TF1+", (grid as BlockPlatformsGrid.Replay).title)
        // The screens show their error state for an ApiError.
        val missing = graph.get(ExplorerBlocksFetcher::class.java)(AssetPathResolver()(config, "no/such/section"), false, config)
        // A path the server doesn't know yields an ApiError value with 404 rather than an
        // exception.
        assertEquals(404, (missing as ApiError).code)
    }
}
