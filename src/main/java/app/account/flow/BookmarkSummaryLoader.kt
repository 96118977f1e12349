/*
 * Builds the account screen's UserAccount from a user, a mixed list of bookmark items and a
 * selected channel pack id. For a signed-in user, the bookmarked channels and platforms are
 * matched against the config to make a personalization entry. Article and program bookmarks are
 * counted, and the entries are put together into the menu list. invoke only forwards to load, so
 * the loader can be passed as a four-argument suspend function.
 */
package app.account.flow

import com.ldf.tele7.domain.model.account.BookmarkArticle
import com.ldf.tele7.domain.model.account.BookmarkChannel
import com.ldf.tele7.domain.model.account.BookmarkPlatform
import com.ldf.tele7.domain.model.account.BookmarkProgram
import com.ldf.tele7.domain.model.appconfig.AppConfig
import app.menu.AccountAboutMenu
import app.menu.AccountMenuPersonalization
import app.menu.User
import app.menu.UserAccount

internal class BookmarkSummaryLoader(
    private val repository: GetUserAccountUseCase,
    private val config: AppConfig?
) : suspend (String, List<Any>, User?, Boolean) -> UserAccount {
    override suspend fun invoke(
        selectedPack: String,
        bookmarks: List<Any>,
        user: User?,
        isFromCache: Boolean
    ): UserAccount = load(selectedPack, bookmarks, user, isFromCache)

    suspend fun load(
        selectedPack: String,
        bookmarks: List<Any>,
        user: User?,
        isFromCache: Boolean
    ): UserAccount {
        val menu = GetUserAccountUseCase.buildPromptState(repository, isFromCache, user != null)

        val personnalization = if (user != null) {
            // Item ids are turned into strings so they can be matched against the channels'
            // numbers and the platforms' ids of the config (a channel bookmark holds the number).
            val favoriteChannels = bookmarks.filterIsInstance<BookmarkChannel>().map { it.objectId.toString() }
            val favoritePlatforms = bookmarks.filterIsInstance<BookmarkPlatform>().map { it.objectId.toString() }

            // Personalization stays null when config is null or no pack has the selected id; e.g.
            // a pack with channels 1, 2 and 3 and a bookmarked channel "2" keeps only channel 2.
            config?.channelPacks?.firstOrNull {
                it.id == selectedPack
            }?.let {
                AccountMenuPersonalization(
                    it.name,
                    ArrayList(it.channels.filter { channel ->
                        channel.canal.toString() in favoriteChannels
                    }),
                    ArrayList(config.streaming.filter { platform ->
                        platform.id in favoritePlatforms
                    })
                )
            }

        } else {
            null
        }
        // Both counts use the whole bookmark list, whether or not a user is present.
        val nbArticles = bookmarks.count { it is BookmarkArticle }
        val nbVideos = bookmarks.count { it is BookmarkProgram }

        // Keeps at most the first three program bookmarks in list order, or fewer if the list
        // holds fewer.
        val bookmark = bookmarks.filterIsInstance<BookmarkProgram>().take(3)

        // Order is personalization, prompt menu, about; null entries are dropped, so without a
        // user the personalization slot is absent.
        val menuItems = listOf(
            personnalization,
            menu,
            AccountAboutMenu.ABOUT
        ).filterNotNullTo(ArrayList())

        return UserAccount(user, nbArticles, nbVideos, bookmark, menuItems)
    }
}
