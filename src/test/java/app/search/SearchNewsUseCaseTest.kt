/*
 * Runs the news search end to end against a local content server. The raw config is fetched from
 * that server and turned into the domain config by the full mapper chain. The search use case is
 * then called with that config and a text. Only the returned ids are compared, so a search for
 * "film" must yield exactly one item, with id "3".
 */
package app.search

import app.account3.CatalogDependencies
import app.errors.AppConfigSuccess
import app.explorer.mapping.ExplorerRubricMapper
import app.mapper.content.SearchNewsMapper
import app.settings.AssetPathResolver
import appconfig.mapper.*
import com.ldf.tele7.domain.model.explorer.ContentNews
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import network.api.SearchApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.AppConfigRepository

/** The search screen's news search: the config's search path filled with the text, the server's matches as domain news. */
class SearchNewsUseCaseTest {

    /**
     * JUnit builds one instance per test method, so each test starts its own server here, and
     * stopServer shuts it down.
     */
    private val server = ContentServer().start()

    /**
     * Every client built from this points at that server's URL, so both the config fetch and the
     * search reach it.
     */
    private val network = NetworkDependencies(NetworkConfig(server.url))

    @After
    fun stopServer() = server.stop()

    @Test
    fun newsMatchingTheTextComeBackAsDomainNews() = runBlocking {
        // The cast throws ClassCastException, which fails the test, if the fetch returns anything
        // but a success.
        val configServer = (AppConfigRepository(network).getAppConfig() as RepositoryResult.SuccessResult).value
        val config = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        )(configServer)
        // With Dispatchers.Unconfined, the use case's work starts on the runBlocking thread
        // without a dispatch.
        val useCase = SearchNewsUseCase(
            CatalogDependencies(Dispatchers.Unconfined, network, network.create(SearchApi::class.java)),
            GetSearchNewsUrlUseCase(AssetPathResolver()),
            SearchNewsMapper(ExplorerRubricMapper())
        )

        // A non-success result fails at the first cast. The list cast is unchecked, so element
        // types are only checked when the ids are read.
        val news = (useCase(config, "film") as AppConfigSuccess).data as List<ContentNews>
        assertEquals(listOf("3"), news.map { it.id })
    }
}
