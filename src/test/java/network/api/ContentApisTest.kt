/*
 * Exercises each content API interface against a ContentServer started for each test instance,
 * decoding responses with the Moshi that NetworkDependencies holds. Endpoints are given as
 * relative paths with their query strings. The tests check how the decoded models come out:
 * program parts as typed values, instants, block classes chosen by template with a fallback, list
 * order, a raw text template, sign-up, session-scoped bookmarks and form errors.
 */
package network.api

import com.ldf.tele7.network.model.account.FormErrorServer
import com.ldf.tele7.network.model.account.post.BookmarkBody
import com.ldf.tele7.network.model.account.post.LoginBody
import com.ldf.tele7.network.model.account.post.RegisterBody
import com.ldf.tele7.network.model.account.post.UpdateUserCrm
import com.ldf.tele7.network.model.common.PartServer
import com.ldf.tele7.network.model.detailprogram.DetailProgramPartServer
import com.ldf.tele7.network.model.explorer.BlockCategoryPickerServer
import com.ldf.tele7.network.model.explorer.BlockLastNewsRubricServer
import com.ldf.tele7.network.model.explorer.BlockLastNewsServer
import com.ldf.tele7.network.model.explorer.BlockPlatformGridServer
import com.ldf.tele7.network.model.explorer.BlockServer
import com.ldf.tele7.network.model.explorer.BlockServerFallback
import com.ldf.tele7.network.model.explorer.BlockSlideshowHighlightedServer
import com.ldf.tele7.network.model.explorer.BlockTopNewsServer
import com.squareup.moshi.Types
import contentserver.ContentServer
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import net.client.RepositoryResult
import net.client.call
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.WebviewRepository
import java.time.LocalDate
import java.time.ZoneOffset

/** Each API call against the content server stand-in, decoded through the program's server Moshi. */
class ContentApisTest {

    private val server = ContentServer().start()

    private val network = NetworkDependencies(NetworkConfig(server.url))

    @After
    fun stopServer() = server.stop()

    private fun <T> value(result: RepositoryResult<T>): T =
        (result as? RepositoryResult.SuccessResult)?.value ?: throw AssertionError(result.toString())

    @Test
    fun tvGridHasEachChannelsProgramsOfTheDay() = runBlocking {
        val api = network.create(TvGridApi::class.java)
        val grid = value(network.call { api.fetchTvGrid("grid/all?date=2026-12-24&pack=2") })
        assertEquals(listOf("France 2", "France 3"), grid.channels.map { it.name })
        val series = grid.channels[0].broadcasts[1]
        // Converting to an Instant makes the check UTC whatever offset the server sent or the
        // machine's zone.
        assertEquals("2026-12-24T21:10:00Z", series.broadcastAt!!.toInstant().toString())
        // The parts decode into distinct PartServer subclasses and compare by value.
        assertEquals(listOf(PartServer.SeasonPartServer(2, null), PartServer.EpisodePartServer(2, 3)), series.program!!.parts)
    }

    @Test
    fun detailProgramAndItsEpisodePages() = runBlocking {
        val api = network.create(DetailProgramApi::class.java)
        val detail = value(network.call { api.fetchDetailProgram("program/202") })
        assertEquals("Série policière", detail.title)
        assertEquals(DetailProgramPartServer.DetailProgramEpisodePartServer(2, 3), detail.parts!![1])
        val page = value(network.call { api.fetchSeasonEpisodesPage("program/202/episodes?page=2") })
        assertEquals(2, page.totalPages)
        assertEquals(listOf("Le témoin"), page.items!!.map { it.subTitle })
    }

    @Test
    fun articleById() = runBlocking {
        val api = network.create(ArticleApi::class.java)
        val article = value(network.call { api.fetchArticle("news/2") }).articleContentServer
        assertEquals("Un nouveau feuilleton arrive", article.name)
        assertEquals("Séries", article.rubric.name)
    }

    @Test
    fun searchMatchesTitles() = runBlocking {
        val api = network.create(SearchApi::class.java)
        // Each search type reads its own list field: results for programs and catalog, articles
        // for news.
        assertEquals(listOf("101", "201"), value(network.call { api.searchPrograms("search/program?q=journal") }).results.map { it.id })
        assertEquals(listOf("3"), value(network.call { api.searchNews("search/news?q=film") }).articles.map { it.id })
        assertEquals(listOf("102"), value(network.call { api.searchCatalog("search/catalog?q=film") }).results.map { it.id })
        // A browse without text: every replay of the platform in the format.
        assertEquals(listOf("202"), value(network.call { api.searchCatalog("search/catalog?q=&format=serie&catalog=1&catalogType=replay&genre=") }).results.map { it.id })
        // single fails unless exactly one suggestion block arrives, and the cast fails unless it
        // decoded as BlockTopNewsServer.
        val suggestion = value(network.call { api.searchSuggestions("search/suggestions") }).single() as BlockTopNewsServer
        assertEquals(2, suggestion.contents!!.size)
    }

    @Test
    fun sectionBlocksAreReadByTemplate() = runBlocking {
        val api = network.create(SectionApi::class.java)
        val (tonight, news) = value(network.call { api.fetchSection("home") })
        // The day's prime time, earliest first, each with its channel.
        val first = (tonight as BlockSlideshowHighlightedServer).contents!!.first()
        assertEquals(6, tonight.contents!!.size)
        // The expected instant is today's UTC date at 20:00, so the check follows the day the test
        // runs.
        assertEquals("${LocalDate.now(ZoneOffset.UTC)}T20:00:00Z", first.broadcastAt!!.toInstant().toString())
        assertEquals("TF1" to "Journal de 20h", first.channel!!.name to first.program!!.title)
        // Section news come in descending id order; the rubric block holds only that rubric's
        // articles, in the same order.
        assertEquals(listOf("3", "2", "1"), (news as BlockLastNewsServer).contents!!.map { it.id })
        val rubric = value(network.call { api.fetchSection("last/news/1") }).single() as BlockLastNewsRubricServer
        assertEquals(listOf("3", "1"), rubric.contents!!.map { it.id })
    }

    @Test
    fun blockOfAnUnknownTemplateIsAFallback() {
        // Decodes JSON directly, without the server: a block whose template matches no known kind
        // becomes a BlockServerFallback instead of failing the whole list.
        val adapter = network.moshi.adapter<List<BlockServer>>(Types.newParameterizedType(List::class.java, BlockServer::class.java))
        assertEquals(listOf(BlockServerFallback()), adapter.fromJson("""[{"template":"newKind","id":9}]"""))
    }

    @Test
    fun replaysNewestFirstAndReplayBlocks() = runBlocking {
        val api = network.create(ExplorerApi::class.java)
        assertEquals(listOf("202", "102"), value(network.call { api.fetchDalleVex("last/replay") }).replays.map { it.program!!.id })
        val blocks = value(network.call { api.fetchReplayList("home/replay") })
        // Each replay block decodes to the Replay variant of its block class, compared by runtime
        // class in list order.
        assertEquals(listOf(BlockCategoryPickerServer.Replay::class, BlockPlatformGridServer.Replay::class), blocks.map { it::class })
    }

    @Test
    fun webviewTemplateIsRawText() = runBlocking {
        // The template comes back as the response text itself, so it starts with the HTML tag
        // instead of being parsed as JSON.
        val template = value(WebviewRepository(network).getWebviewTemplate())
        assertEquals(true, template.startsWith("<html>"))
    }

    @Test
    fun signUpThenSignIn() = runBlocking {
        val api = network.create(AccountApi::class.java)
        val body = RegisterBody("lea@example.org", "secret3", UpdateUserCrm(firstName = "Léa"))
        val token = value(network.call { api.registerUser(body) }).accessToken
        assertEquals(token, value(network.call { api.loginWithCredentials(LoginBody("lea@example.org", "secret3")) }).accessToken)
    }

    @Test
    fun signedInProfileAndBookmarksGoWithTheSessionToken() = runBlocking {
        // The login's response object is kept and its body() is read inside the lambda on each
        // session call that needs a token.
        val login = network.create(AccountApi::class.java).loginWithCredentials(LoginBody("marie@example.org", "secret1"))
        val session = NetworkDependencies(NetworkConfig(server.url), accessToken = { login.body()!!.accessToken })
        val api = session.create(AccountApi::class.java)
        assertEquals("marie@example.org", value(session.call { api.getUserProfile() }).email)
        value(session.call { api.addBookmarks(listOf(BookmarkBody(202, "program"), BookmarkBody(1, "channel"))) })
        // Filtering by type returns only program 202, not the channel bookmark added with it.
        assertEquals(listOf(202), value(session.call { api.getBookmarks("program", 10, 0) }).bookmarks.map { it.objectId })
        // The whole choice of channels posted again (as each toggle does): each channel stays one bookmark.
        value(session.call { api.addBookmarks(listOf(BookmarkBody(1, "channel"), BookmarkBody(2, "channel"))) })
        // Channel 1 was posted twice but appears once, so a repeated post leaves one bookmark per
        // channel.
        assertEquals(listOf(1, 2), value(session.call { api.getBookmarks("channel", 10, 0) }).bookmarks.map { it.objectId })
        assertEquals(listOf("La lettre du soir"), value(session.call { api.getNewsletters("newsletters") }).map { it.name })
    }

    @Test
    fun rejectedSignUpNamesTheField() = runBlocking {
        val api = network.create(AccountApi::class.java)
        val result = network.call { api.registerUser(RegisterBody("paul@example.org", "other", null)) }
        val error = result as RepositoryResult.ErrorResult
        assertEquals(400, error.code)
        // call leaves errorBody as the raw String, so the form error is decoded here with the same
        // Moshi; the invalid field is named crm.email.
        val form = network.moshi.adapter(FormErrorServer::class.java).fromJson(error.errorBody as String)!!
        assertEquals(listOf("crm.email"), form.invalidParams!!.map { it.name })
    }
}
