/*
 * Checks the app config's path from a local content server to the domain model, and one use of the
 * mapped config. Each test builds the repository on the same NetworkDependencies, pointed at this
 * instance's server. The mapper is built once per instance, with every sub-mapper by hand. Its
 * BaseWebserviceUrlDomainMapper reads that same network config, so the mapped API URL is the
 * server's URL.
 */
package repository

import app.settings.AssetPathResolver
import app.urls.ReplayCatalogPathUrlBuilder
import appconfig.mapper.*
import com.ldf.tele7.network.model.explorer.BlockSlideshowCatalogProgramsServer
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import network.api.SectionApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppConfigRepositoryTest {

    private val server = ContentServer().start()

    private val network = NetworkDependencies(NetworkConfig(server.url))

    @After
    fun stopServer() = server.stop()

    private val mapper = AppConfigDomainMapper(
        AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
        SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
        HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
        StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
        AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
        NewsletterOptinMapper()
    )

    @Test
    fun appConfigFromServerMapsToDomain() = runBlocking<Unit> {
        val result = AppConfigRepository(network).getAppConfig()
        // The result's text is the failure message, so an error result shows its details in the
        // report.
        assertTrue(result.toString(), result is RepositoryResult.SuccessResult)
        val config = mapper.mapAppConfig((result as RepositoryResult.SuccessResult).value)
        // The packs are built from the channels of the server's data file.
        assertEquals(listOf("TF1", "France 2", "France 3", "M6"), config.channelPacks.first().channels.map { it.name })
        assertEquals(server.url, config.baseWebserviceUrl.apiUrl)
    }

    @Test
    fun missingConfigIsAnErrorWithTheHttpCode() = runBlocking<Unit> {
        // A config path the server doesn't have gives an ErrorResult carrying the HTTP status,
        // here 404.
        val result = AppConfigRepository(network, configUrl = "no-such-config").getAppConfig()
        assertEquals(404, (result as RepositoryResult.ErrorResult).code)
    }

    @Test
    fun replayPlatformPageFromTheConfigsCatalogPath() = runBlocking<Unit> {
        val config = mapper.mapAppConfig((AppConfigRepository(network).getAppConfig() as RepositoryResult.SuccessResult).value)
        // The builder is called with the config and "1", and the page it points to is fetched
        // through SectionApi. Each single() fails unless the page holds exactly one block with
        // exactly one platform.
        val url = ReplayCatalogPathUrlBuilder(AssetPathResolver())(config, "1")
        val page = network.call { network.create(SectionApi::class.java).fetchSection(url) } as RepositoryResult.SuccessResult
        val platform = (page.value.single() as BlockSlideshowCatalogProgramsServer).contents!!.single()
        assertEquals("TF1+", platform.catalog!!.name)
        assertEquals(listOf("202", "102"), platform.catalogContents!!.map { it.program!!.id })
    }
}
