/*
 * Checks which grid positions get an ad, using the ad units from the served app config.
 * serverConfig starts a content server, fetches the config, maps it to the domain model and stops
 * the server, even when the fetch fails. The tracker subclass resets its first and next
 * occurrences and a span of 1 before each check, the way the grid does. The test then lists the
 * positions the tracker accepts.
 */
package app.ads

import appconfig.mapper.*
import com.ldf.tele7.domain.model.appconfig.AppConfig
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.AppConfigRepository

class TvGridAdSlotsTest {

    private fun serverConfig(): AppConfig = runBlocking {
        val server = ContentServer().start()
        try {
            val network = NetworkDependencies(NetworkConfig(server.url))
            // The cast fails the test if the fetch returns anything but a success.
            val result = AppConfigRepository(network).getAppConfig() as RepositoryResult.SuccessResult
            AppConfigDomainMapper(
                AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
                SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
                HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
                StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
                AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
                NewsletterOptinMapper()
            ).mapAppConfig(result.value)
        } finally {
            server.stop()
        }
    }

    @Test
    fun gridSlotsFollowTheServedAdUnits() {
        val config = serverConfig()
        val useCase = GetTvGridAdUnitsUseCase()
        // The TV grid sets its occurrences from the getters before each check, with a span of 1.
        val tracker = object : AdSlotTracker() {
            override fun getAdsState() = AdsIndexUseCase()
            override fun shouldShowAd(position: Int, adUnitCount: Int, appConfig: AppConfig): Boolean {
                // The primary getter supplies the first occurrence and the secondary getter the
                // spacing between ads; both read the same ad-unit use case.
                setFirstOccurrence(TvGridAdUnitsPrimaryGetter(useCase)(appConfig))
                setNextOccurrence(TvGridAdUnitsSecondaryGetter(useCase)(appConfig))
                setSpanCount(1)
                return super.shouldShowAd(position, adUnitCount, appConfig)
            }
        }
        // The data file serves the grid with its first ad at slot 2, then one every 5 slots.
        val slots = (0 until 20).filter { tracker.shouldShowAd(it, 20, config) }.map { it + 1 }
        assertEquals(listOf(2, 7, 12, 17), slots)
        assertEquals(1, SlideshowAdUnitsGetter(GetSlideshowAdUnitsUseCase())(config))
    }
}
