/*
 * Builds the login event sender from real parts: Room bookmarks in memory, stored preferences, and
 * an app config chain served by a local content server. It then checks the last event that
 * vb.a_2.e() holds. Two bookmarks are saved and a pack id is stored before the sender runs. The
 * sender must throw IllegalStateException while rb.c_2.c is false. After vb.a_2.start, the
 * recorded event must carry the user id, the pack, a genre value, a rewritten URI and the bookmark
 * ids.
 */
package app.tracking

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import app.account3.BookmarkRepository
import app.analytics.OnePlusXTracking
import app.appconfig.*
import app.bookmark2.*
import app.detail.mapper.*
import app.files.*
import app.localfile.AppDataSource
import app.localfile.LocalAppFileRepository
import app.mapper.bookmark.BookmarkBodyToEntityMapper
import app.mapper.bookmark.BookmarkEntityToServerMapper
import app.mapper.bookmark.BookmarkServerToEntityMapper
import app.mapping2.BookmarkServerMapper
import app.menu.BookmarkType
import app.network.ConnectivityMonitor
import app.resources.ResourcesProviderImpl
import app.settings.NetworkConnectedSupplier
import appconfig.mapper.*
import cache.AppConfigCache
import com.ldf.tele7.network.model.account.post.BookmarkBody
import com.ldf.tele7.storage.db.T7Database
import contentserver.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.client.NetworkConfig
import net.client.NetworkDependencies
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AppConfigRepository

/** The login event that the account's sync sends to OnePlusX, built from the stored choices. */
@RunWith(RobolectricTestRunner::class)
class LoginEventTest {

    /**
     * Robolectric's application serves as the context for Room, files, preferences, resources and
     * connectivity.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each test instance starts its own server, and stop shuts it down together with the database.
     */
    private val server = ContentServer().start()

    /**
     * allowMainThreadQueries lets the DAO run on the test thread inside runBlocking, where Room
     * would otherwise refuse the queries.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, T7Database::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
        // The SDK's state is static: the next test class starts it again itself.
        rb.c_2.c = false
    }

    /**
     * Wires a remote config fetch that fills an in-memory cache and a local file. The cache, the
     * stored file and the resources are handed in as fallbacks, alongside a connectivity supplier.
     */
    private fun appConfig(): GetAppConfigWithFallbackUseCase {
        val network = NetworkDependencies(NetworkConfig(server.url))
        val files = LocalAppFileRepository(
            FileExistenceChecker(GetLocalAppFileUseCase(context)), FileTextWriter(context), AppFileCreator(context), FileTextReader(context)
        )
        // This cache is shared only by the fetch's cache setter and the cached-config reader built
        // here.
        val cache = AppConfigCache()
        val mapper = AppConfigDomainMapper(
            AdvertingMapper(), ApiPathDomainMapper(), BaseWebserviceUrlDomainMapper(network.networkConfig),
            SelroDorDomainMapper(ChannelDomainMapper()), FormatMapper(GenreMapper()), GridFilterMapper(),
            HighlightMapper(), MenuMapper(), ReplayMapper(), RubricMapper(), ScoreTele7Mapper(),
            StaticPagesMapper(StaticUrlMapper()), StreamingMapper(), UnwantedListMapper(),
            AdUnitsDomainMapper(ScreenAdUnitMapper(), ComponentAdUnitDomainMapper()), ForceUpdateMapper(),
            NewsletterOptinMapper()
        )
        return GetAppConfigWithFallbackUseCase(
            FetchRemoteAppConfigUseCase(
                AppConfigRepository(network, configUrl = AppConfigRepository.CONFIG_PATH), mapper,
                SetAppConfigInCacheUseCase(cache), StoreLocallyAppConfigUseCase(network.moshi, files)
            ),
            GetCachedAppConfigUseCase(cache),
            GetLocallyStoredAppConfigUseCase(GetStoredAppConfigUseCase(network.moshi, files), ResourcesProviderImpl(context)),
            NetworkConnectedSupplier(ConnectivityMonitor(context, CoroutineScope(Dispatchers.Unconfined)))
        )
    }

    @Test
    fun loginEventCarriesThePackBookmarksAndUserOnceTheSdkIsStarted() = runBlocking {
        // Only the Moshi instance is used, for the bookmark mappers that take one.
        val moshi = NetworkDependencies(NetworkConfig(server.url)).moshi
        val bookmarks = BookmarkRepository(
            db.bookmarkDao(), BookmarkServerToEntityMapper(moshi), BookmarkBodyToEntityMapper(), BookmarkEntityToServerMapper(moshi)
        )
        // One channel bookmark and one program bookmark, so each favourites list in the event
        // should hold a single id.
        val saved = listOf(BookmarkBody(objectId = 7, type = "channel"), BookmarkBody(objectId = 42, type = "program"))
        bookmarks.saveBookmarks(saved)
        bookmarks.markSynced(saved)
        val store = AppDataSource(context)
        // The stored pack id that the selection observer reads; it shows up in the event as
        // bouquet_tv.
        store.updateWithValue(stringPreferencesKey("selroDorId"), "public")
        // The episode list mapper is built once and given both to the season mapper and to the
        // detail mapper directly.
        val episodes = DetailProgramEpisodeListMapper(DetailProgramEpisodeItemMapper(ImageMapper(), PartMapper(), TextMapper()))
        val detailMapper = DetailProgramDomainMapper(
            ParentalRatingMapper(), NationalityMapper(), ImageMapper(), PartMapper(), TextMapper(),
            DetailProgramBroadcastDomainMapper(DetailProgramBroadcastFlagsMapper()), { null },
            DetailProgramSeasonMapper(episodes, SeasonPartMapper()), episodes,
            DetailProgramCastingListMapper(CastingMapper()), DetailProgramOverloadMapper(), VideoMapper()
        )
        val send = LoginEventSender(
            OnePlusXTracking(),
            GetSelectedSelroDorId(ObserveSelectedSelroDorId(store, GetDefaultSelectedPackIdUseCase(AppConfigCache()))),
            ObserveChannelBookmarks(bookmarks), ObserveStreamingBookmarks(bookmarks),
            // Only program and article bookmarks reach the article mapper's slot, and neither holds content here.
            BookmarksByTypeFetcher(bookmarks, BookmarkServerMapper(Cc.q_2 { _, _, _, _ -> null }, detailMapper)),
            appConfig(), ResourcesProviderImpl(context)
        )

        // Cleared before the first send, so the failing path runs whatever state an earlier test
        // class left behind.
        rb.c_2.c = false
        // The inner runBlocking is needed because assertThrows takes a plain lambda and send
        // suspends.
        assertThrows(IllegalStateException::class.java) { runBlocking { send(null, "42", "uri") } }

        vb.a_2.start(context)
        // "Some URI" must come back as "some_uri", lower-cased with the space turned into an
        // underscore.
        send(null, "42", "Some URI")
        val event = vb.a_2.e().events.last()
        assertEquals("tds_login", event["ope_event_type"])
        // The user id "42", passed as the second argument, appears after a fixed prefix in
        // lauser_cid.
        assertEquals("examplemag_42", event["lauser_cid"])
        assertEquals("public", event["bouquet_tv"])
        // No genre is stored in this test, yet the field still carries a fixed value instead of
        // being left out.
        assertEquals("non_renseigne", event["genre"])
        assertEquals("some_uri", event["ope_item_uri"])
        // The expected ids are read back from the repository rather than written out, so the check
        // follows whatever ids the entity mapping keeps.
        assertEquals(bookmarks.getBookmarks(BookmarkType.CHANNEL).map { it.id.toString() }, event["chaines_fav"])
        assertEquals(bookmarks.getBookmarks(BookmarkType.PROGRAM).map { it.id.toString() }, event["programmes_fav"])
        // Of the two saved bookmarks, only the program one ends up in the programme list.
        assertEquals(1, (event["programmes_fav"] as List<*>).size)
    }
}
