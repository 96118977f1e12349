/*
 * Checks the where-to-watch list mapper against an AppConfig obtained the way the start obtains
 * it. config() starts its own content server, fetches the config over the network, maps it with
 * the full set of config mappers and stops the server. broadcast() and catalog() build minimal
 * domain values, and program() places them in a DetailProgram. The test checks which broadcasts
 * and catalogs are kept, their order, texts and image URL, and the count of those left over. It
 * also checks that a program with only a past broadcast and no catalog maps to null.
 */
package app.detail.program

import app.coroutines.FutureBroadcastsSelector
import app.detail.mapper.DetailProgramCurrentBroadcastsMapper
import app.resources.ResourcesProviderImpl
import app.settings.BuildImageUrlWithCdnUseCase
import appconfig.mapper.*
import com.ldf.tele7.domain.model.appconfig.AppConfig
import contentserver.ContentServer
import detail.AdditionalInformation
import detail.AudioSubtitleFlags
import detail.ContentTypeFlags
import detail.DetailProgram
import detail.DetailProgramBroadcast
import detail.DetailProgramCatalog
import detail.DetailProgramCatalogItem
import detail.DetailProgramCatalogName
import detail.DetailProgramCatalogType
import detail.DetailProgramChannel
import detail.DisplayFormatFlags
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AppConfigRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The detail's where-to-watch block: upcoming broadcasts by airing date, then the catalogs
 * available now, four shown and the rest counted.
 */
@RunWith(RobolectricTestRunner::class)
class WhereToWatchTest {

    private val resources = ResourcesProviderImpl(RuntimeEnvironment.getApplication())

    /**
     * Broadcast dates are formatted with "d/M HH:mm", so 1 March at 21:10 reads "1/3 21:10".
     */
    private val mapper = DetailProgramWhereToWatchListMapper(
        resources,
        DetailProgramWhereToWatchItemsMapper(
            DetailProgramBroadcastWhereToWatchItemMapper(resources, BuildImageUrlWithCdnUseCase(), DateTimeFormatter.ofPattern("d/M HH:mm")),
            DetailProgramCatalogWhereToWatchItemMapper(resources, BuildImageUrlWithCdnUseCase()),
            FutureBroadcastsSelector(),
            DetailProgramCurrentBroadcastsMapper(),
        )
    )

    /** The content server's config, as the start maps it. */
    private fun config(): AppConfig = runBlocking {
        // Each call runs its own server instance, separate from any other test's.
        val server = ContentServer().start()
        try {
            val network = NetworkDependencies(NetworkConfig(server.url))
            // The cast fails the test if the repository returns anything but a success.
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
            // Stopped even when fetching or mapping throws.
            server.stop()
        }
    }

    /**
     * The logo path is the channel name lowercased with spaces removed: "France 2" gives
     * "logos/france2.png".
     */
    private fun broadcast(channel: String, airing: LocalDateTime) = DetailProgramBroadcast(
        channel,
        AdditionalInformation(
            DisplayFormatFlags(false, false, false, false), AudioSubtitleFlags(false, false, false, false),
            ContentTypeFlags(false, false, false, false, false)
        ),
        DetailProgramChannel(channel, channel, "logos/${channel.lowercase().replace(" ", "")}.png", null),
        airing
    )

    /**
     * url may be null; to is the end of availability, and the other values are fixed.
     */
    private fun catalog(name: String, kind: String, url: String?, to: LocalDateTime? = null) = DetailProgramCatalogItem(
        name, DetailProgramCatalog(name, DetailProgramCatalogName(name), DetailProgramCatalogType(kind), null), url, true, null, to
    )

    private fun program(broadcasts: List<DetailProgramBroadcast>, catalogs: List<DetailProgramCatalogItem>) = DetailProgram(
        "1", "Film", null, null, null, "Drame", null, null, null, null, emptyList(), emptyList(), emptyList(), null,
        emptyMap(), null, emptyList(), broadcasts, 2020, catalogs, emptyList(), null, emptyList(), emptyList(), null, null
    )

    @Test
    fun upcomingBroadcastsByDateThenCatalogsAvailableNow() {
        val appConfig = config()
        // now is read once so the expected text uses exactly the dates given to the mapper.
        val now = LocalDateTime.now()
        val item = mapper(appConfig, program(
            listOf(broadcast("Arte", now.plusDays(2)), broadcast("TF1", now.minusHours(1)), broadcast("France 2", now.plusDays(1))),
            listOf(
                catalog("Replay", "BVOD", "https://replay/1"),
                catalog("Expired", "SVOD", "https://gone/1", to = now.minusDays(1)),
                catalog("Vod", "SVOD", null),
                catalog("Other", "SVOD", null),
            )
        ))!!

        // The past broadcast and the expired catalog are left out; the earliest broadcast comes first.
        assertEquals("France 2", item.firstLocationProgram.name)
        // The text for France 2 is "Diffusion du " followed by its date in the mapper's pattern.
        assertEquals("Diffusion du " + now.plusDays(1).format(DateTimeFormatter.ofPattern("d/M HH:mm")), item.firstLocationProgram.watchShowTypeText)
        // The image URL is the config's CDN URL followed by the channel's logo path.
        assertEquals(appConfig.baseWebserviceUrl.cdnUrl + "logos/france2.png", item.firstLocationProgram.imageUrl)
        assertEquals("Arte", item.secondLocationProgram?.name)
        // A replay catalog with a link is watched in replay; a subscription one without a link isn't clickable.
        assertEquals("Regarder en replay", item.thirdLocationProgram?.watchShowTypeText)
        assertEquals("https://replay/1", item.thirdLocationProgram?.redirectionUrl)
        assertEquals("Sur abonnement", item.fourthLocationProgram?.watchShowTypeText)
        // Four slots hold France 2, Arte, Replay and Vod; of the three catalogs left after the
        // expired one, only "Other" is out, hence "Voir 1 autre offre".
        assertEquals("Voir 1 autre offre", item.countMoreLocation)

        // Nothing upcoming and no catalog makes the mapper return null.
        assertNull(mapper(appConfig, program(listOf(broadcast("TF1", now.minusHours(1))), emptyList())))
    }
}
