package repository

import appconfig.mapper.*
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppConfigRepositoryTest {

    private val server = ContentServer().start()

    private val network = NetworkDependencies(NetworkConfig(server.url))

    @After
    fun stopServer() = server.stop()

    @Test
    fun appConfigFromServerMapsToDomain() = runBlocking {
        val result = AppConfigRepository(network).getAppConfig()
        assertTrue(result.toString(), result is RepositoryResult.SuccessResult)
        val mapper = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        )
        val config = mapper.mapAppConfig((result as RepositoryResult.SuccessResult).value)
        // The packs are built from the channels of the server's data file.
        assertEquals(listOf("TF1", "France 2", "France 3", "M6"), config.channelPacks.first().channels.map { it.name })
        assertEquals(server.url, config.baseWebserviceUrl.apiUrl)
    }

    @Test
    fun missingConfigIsAnErrorWithTheHttpCode() = runBlocking {
        val result = AppConfigRepository(network, configUrl = "no-such-config").getAppConfig()
        assertEquals(404, (result as RepositoryResult.ErrorResult).code)
    }
}
