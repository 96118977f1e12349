/*
 * Runs the onboarding channel-pack step against a local content server. The app config is fetched
 * through AppConfigRepository, mapped to the domain with a hand-built AppConfigDomainMapper, then
 * turned into the step's UI model by OnboardingChannelPacksMapper with "2" as the saved pack. The
 * assertions check three things: the packs' order and selection, that logo URLs are built on the
 * config's CDN URL, and the step's description taken from the app's resources.
 */
package onboarding4

import androidx.test.core.app.ApplicationProvider
import app.resources.ResourcesProviderImpl
import app.settings.BuildImageUrlWithCdnUseCase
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
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.AppConfigRepository

@RunWith(RobolectricTestRunner::class)
class OnboardingChannelPacksTest {
    /**
     * Started when the test instance is built; JUnit makes one instance per test, so each test
     * gets its own server, which stopServer stops.
     */
    private val server = ContentServer().start()
    private val network = NetworkDependencies(NetworkConfig(server.url))

    @After
    fun stopServer() = server.stop()

    @Test
    fun channelPackStepListsTheConfigPacksWithTheSavedOneSelected() = runBlocking {
        // The cast throws when the repository returns an error result, which fails the test before
        // any mapping runs.
        val dto = (AppConfigRepository(network).getAppConfig() as RepositoryResult.SuccessResult).value
        val config = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        ).mapAppConfig(dto)
        val resources = ResourcesProviderImpl(ApplicationProvider.getApplicationContext())
        val ui = OnboardingChannelPacksMapper(
            OnboardingSelroDorResumeMapper(resources),
            OnboardingSelroDorItemMapper(BuildImageUrlWithCdnUseCase())
        ).map(config, "2")

        assertEquals(listOf("TNT" to false, "Service public" to true), ui.items.map { it.selroDorName to it.isSelected })
        assertTrue(ui.items[1].logoUrl!!.startsWith(config.baseWebserviceUrl.cdnUrl))
        assertEquals("Choisissez le bouquet de chaînes que vous recevez.", ui.resume.description)
    }
}
