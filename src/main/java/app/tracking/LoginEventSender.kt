/*
 * Builds and sends one login event that describes the user's tracked preferences: the selected TV
 * pack, favourite channels, streaming platforms, bookmarked programmes and articles, a gender
 * label and a prefixed user id. Bookmarks are looked up through the app config. The pack and
 * favourites come from bookmark use cases, each read once. Every value except the user id passes
 * through formatString, and only then is the finished map handed to the tracking SDK.
 */
package app.tracking

import kotlinx.coroutines.flow.first
import app.analytics.OnePlusXTracking
import app.bookmark2.BookmarksByTypeFetcher
import app.bookmark2.GetSelectedSelroDorId
import app.bookmark2.ObserveChannelBookmarks
import app.bookmark2.ObserveStreamingBookmarks
import app.menu.BookmarkType
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.AppConfigSuccess
import app.menu.Gender
import app.menu.MenuEntry
import app.resources.ResourcesProvider
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.R

/**
 * Use case for sending login events to tracking service
 */
class LoginEventSender(
    private val onePlusXTracking: OnePlusXTracking,
    private val getSelectedPackIdUseCase: GetSelectedSelroDorId,
    private val getSelectedFavouriteChannelIdsUseCase: ObserveChannelBookmarks,
    private val getSelectedPlatformIdsUseCase: ObserveStreamingBookmarks,
    private val getBookmarksByTypeUseCase: BookmarksByTypeFetcher,
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase,
    private val resourcesProvider: ResourcesProvider,
) : suspend (Int?, String, String) -> Unit {

    suspend fun sendLoginEvent(age: Int?, userId: String, opeItemUri: String) {
        // These lists are filled only when the config loads. On ApiError they stay empty, and the
        // event is still sent with empty programme and article lists.
        val bookmarkedProgramsIds = mutableListOf<String>()
        val bookmarkedArticlesIds = mutableListOf<String>()
        val result = getAppConfigUseCase.getAppConfig()
        when (result) {
            is ApiError -> {}
            is AppConfigSuccess -> {
                val appConfig = result.data as AppConfig
                val bookmarkedPrograms = getBookmarksByTypeUseCase.fetchBookmarksByType(appConfig, BookmarkType.PROGRAM)
                // Each bookmark is cast to MenuEntry, so a fetched item of any other type throws
                // ClassCastException and aborts the whole login event.
                bookmarkedProgramsIds.addAll(bookmarkedPrograms.map { program -> (program as MenuEntry).id.toString() })
                val bookmarkedArticles = getBookmarksByTypeUseCase.fetchBookmarksByType(appConfig, BookmarkType.ARTICLE)
                bookmarkedArticlesIds.addAll(bookmarkedArticles.map { article -> (article as MenuEntry).id.toString() })
            }
        }

        val selectedPackId = getSelectedPackIdUseCase()
        // first() suspends until each flow emits once and keeps only that snapshot, so later
        // bookmark changes are not reflected in this event.
        val selectedFavouriteChannelIds = getSelectedFavouriteChannelIdsUseCase().first()
        val selectedPlatformIds = getSelectedPlatformIdsUseCase().first()

        // A null age, or one matching no Gender code, falls back to Gender.UNDEFINED and sends its
        // label.
        val genreString = age?.let {
            Gender.entries.find { genre ->
                genre.value == age
            }
        } ?: Gender.UNDEFINED
        // The label is resolved from string resources, so the gender text that is sent is the
        // localised string, not the enum name.
        val genre = resourcesProvider.getString(genreString.labelRes)

        // The multi-valued keys hold lists and the rest hold strings. lauser_cid alone skips
        // formatString, so userId "42" is sent exactly as "examplemag_42".
        val loginParams = mapOf(
            "bouquet_tv" to onePlusXTracking.formatString(selectedPackId),
            "chaines_fav" to selectedFavouriteChannelIds.map { channel ->
                onePlusXTracking.formatString(
                    channel
                )
            },
            "abo_streaming" to selectedPlatformIds.map { platform ->
                onePlusXTracking.formatString(
                    platform
                )
            },
            "genre" to onePlusXTracking.formatString(genre),
            "programmes_fav" to bookmarkedProgramsIds.map { program ->
                onePlusXTracking.formatString(
                    program
                )
            },
            "articles_fav" to bookmarkedArticlesIds.map { article ->
                onePlusXTracking.formatString(
                    article
                )
            },
            "lauser_cid" to "examplemag_${userId}",
            "ope_item_uri" to onePlusXTracking.formatString(opeItemUri)
        )

        // The tracking SDK has to be started before any event is sent
        if (!rb.c_2.c) {
            // This check runs after all the lookups above, so a call made too early still reads
            // the config and bookmarks before it throws.
            throw IllegalStateException("Sdk was not initialized. Please call Ope.start() first")
        }
        vb.a_2.e().d("tds_login", emptyList(), loginParams)
    }

    /**
     * This lets the instance be passed wherever a suspend (Int?, String, String) -> Unit is
     * expected.
     */
    override suspend fun invoke(age: Int?, userId: String, opeItemUri: String) {
        sendLoginEvent(age, userId, opeItemUri)
    }
}

/** The label that the login event sends for the gender. */
private val Gender.labelRes: Int
    get() = when (this) {
        // The when has no else branch, so a new Gender entry will not compile until it is given a
        // label here.
        Gender.UNDEFINED -> R.string.tracking_gender_undefined
        Gender.MALE -> R.string.tracking_gender_male
        Gender.FEMALE -> R.string.tracking_gender_female
    }
