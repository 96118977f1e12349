/*
 * Builds the domain config by hand from every config mapper applied to the server's app config,
 * then runs the genre-filter mapper the way the last-replays loader does for the "film" format. It
 * checks the menu's image URL and the visible genres with their positions.
 */
package app.mapper

import app.settings.BuildImageUrlWithCdnUseCase
import app.settings.FormatListLookup
import app.urls.CatalogQueryType
import appconfig.mapper.*
import contentserver.ContentServer
import genres.GenderOption
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.AppConfigRepository

/** The last-replays screen's genre menu, built as its loader builds it from the server's config. */
class GenderListUiMapperTest {

    private val server = ContentServer().start()

    private val network = NetworkDependencies(NetworkConfig(server.url))

    @After
    fun stopServer() = server.stop()

    @Test
    fun visibleGenresOfTheFormatInPriorityOrderUnderThePlatformsLogo() = runBlocking {
        // BaseWebserviceUrlDomainMapper receives the test network's config, the same one whose url
        // starts the expected logo URL below.
        val config = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        )((AppConfigRepository(network).getAppConfig() as RepositoryResult.SuccessResult).value)
        // Hidden genres are removed before mapping, so only Action and Comédie reach the menu.
        val genres = FormatListLookup()(config, "film").filter { !it.hidden }

        val menu = GenderListUiMapper(BuildImageUrlWithCdnUseCase()).toGenderFilterUi(config, genres, "1", CatalogQueryType.Replay)

        // The logo path is joined to the server url under the cdn prefix.
        assertEquals("${server.url}cdn/logos/replay-tf1.png", menu.imageUrl)
        // Each option's last value is its position in the list, 0 then 1.
        assertEquals(
            listOf(GenderOption("action", "action", "Action", 0), GenderOption("comedie", "comedie", "Comédie", 1)),
            menu.options
        )
    }
}
