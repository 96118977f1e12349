/*
 * Fetches the app config from a local content server, maps it through the full domain mapper and
 * checks which channel pack is the default and which channels a pack id resolves to. The config
 * goes from the repository to the mapper and then into an AppConfigCache, which the default-pack
 * use case reads.
 */
package app.bookmark2

import appconfig.mapper.*
import cache.AppConfigCache
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.AppConfigRepository

class ChannelPackTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server, which the After
     * method stops.
     */
    private val server = ContentServer().start()

    @After
    fun stopServer() = server.stop()

    @Test
    fun defaultPackIsTheFirstByPriorityAndListsItsChannels() = runBlocking {
        val network = NetworkDependencies(NetworkConfig(server.url))
        val served = AppConfigRepository(network).getAppConfig()
        // The cast throws ClassCastException if the repository returned anything other than a
        // success.
        val config = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        ).mapAppConfig((served as RepositoryResult.SuccessResult).value)
        val defaultPack = GetDefaultSelectedPackIdUseCase(AppConfigCache().apply { this.config = config })

        // Pack 1 is the default when no choice is passed.
        assertEquals("1", defaultPack.defaultPackId)
        // A stored choice wins over the default.
        assertEquals("2", defaultPack("2"))
        val lookup = SelroDorLookup()
        // Channel names come back in the config's order.
        assertEquals(listOf("France 2", "France 3"), lookup(config, defaultPack("2")).map { it.name })
        assertEquals(4, lookup(config, defaultPack()).size)
        // An unknown id gives an empty list, not an error.
        assertEquals(emptyList<Any>(), lookup(config, "no-such-pack"))
    }
}
