/*
 * Runs the action that a FlowOwnerSuspendable stands for, picked by its selector, after casting
 * its four slots, first to fourth, to the types that kind stores. A slot holding another type
 * makes its cast throw ClassCastException. Most kinds open a deep link, through ExplorerView or
 * the bookmarks navigator, some of them after a pianoTracking event. Other kinds show a snackbar,
 * clear the channel search, or pass their slots on to PlayerView.e or l.a. The
 * FlowOwnerSuspendable function builds the snackbar kind, selector 10, in the slot order that
 * invokeOtherKinds reads back.
 */
package app.action

import B0.m
import B0.q_2
import X0.I0_2
import Zd.A_2
import android.content.Context
import android.net.Uri
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import app.article2.ArticleWebviewUiData
import app.ui.bookmarks.ArticleBookmarksViewModel
import app.channels.OnboardingChannelFavouriteViewModel
import app.explorer.actions.ExplorerView
import app.explorer.actions.BigNewsBlockUiMapper
import app.explorer.actions.HighlightedSlideshowUiMapper
import app.explorer.actions.NewsUiMapper
import app.explorer.actions.RubricNewsUiMapper
import app.explorer.actions.SlideshowBlockUiMapper
import app.model.base.Article
import app.navigation.navigateToUri
import app.snackbar.showSnackbar
import app.ui.base.SwitchingWebViewClient
import app.uimapper.ArticleUiMapper
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.l
import com.ldf.tele7.domain.model.block.BlockSlideshowHighlighted
import com.ldf.tele7.domain.model.block.BlockSlideshowPrograms
import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.ldf.tele7.domain.model.explorer.ContentNews
import com.ldf.tele7.domain.model.explorer.ContentProgram
import app.ui.compose3.G2_2
import i0.Y_2

// The kinds of FlowOwnerSuspendable whose types exist nowhere in the build, moved unchanged out of
// FlowOwnerSuspendable.kt (and its snackbar constructor, as a function); this file stays out.

fun FlowOwnerSuspendable(
        scope: A_2,
        snackbarHostState: G2_2,
        snackbarMessage: String,
        snackbarActionLabel: String?
    ) = FlowOwnerSuspendable(scope, snackbarMessage, snackbarActionLabel, snackbarHostState, 10)


/**
 * Kinds 0, 6, 7 and 8 return whatever PlayerView.e or l.a returns, and every other kind returns
 * Unit. An unknown selector does nothing.
 */
internal fun FlowOwnerSuspendable.invokeOtherKinds(): Any? {
        return when (selector) {
            0 -> {
                val view = first as PlayerView
                val contentId = second as String
                val mediaType = third as String
                // broadcastId is the only nullable slot of this kind, and it is passed on as null
                // when absent.
                val broadcastId = fourth as Long?

                PlayerView.e(view, contentId, mediaType, broadcastId)
            }

            1 -> {
                val explorerView = first as ExplorerView
                val mapper = second as RubricNewsUiMapper
                val content = third as ContentNews
                val neighbourIds = fourth as List<String>

                // The neighbour ids come from the opened article's id and the given list, and are
                // added to its mobile URL under the availableArticleIds key; cases 4, 5 and 9
                // build their links the same way.
                val articleNeighbours =
                    mapper.articleNeighboursFunction.getNeighbourArticleIds(content.id, neighbourIds)
                explorerView.openLink(
                    mapper.deeplinkBuilder.buildDeeplink(
                        content.urlMobile,
                        "availableArticleIds",
                        articleNeighbours
                    )
                )
                Unit
            }

            2 -> {
                val mapper = first as HighlightedSlideshowUiMapper
                val block = second as BlockSlideshowHighlighted
                val content = third as ContentHighlighted
                val explorerView = fourth as ExplorerView

                // The event is sent before the link is checked, so it is sent even when no link
                // opens; without a program, the title is the empty string.
                val program = content.program

                // Piano tracking
                mapper.pianoTracking.trackEvent(block.title, program?.title.orEmpty())

                // No mobileUrl means no link. With a channel, the broadcast id is appended as a
                // query: path /p/x with id 42 gives /p/x?broadcastId=42. Without a channel, the
                // bare path is used.
                val deeplink = program?.mobileUrl?.let { path ->
                    content.channel?.let { "$path?broadcastId=${content.id}" }
                        ?: path
                }

                if (deeplink != null) {
                    explorerView.openLink(deeplink)
                }
                Unit
            }

            3 -> {
                val mapper = first as SlideshowBlockUiMapper
                val block = second as BlockSlideshowPrograms
                val content = third as ContentProgram
                val explorerView = fourth as ExplorerView

                // Piano tracking
                mapper.pianoTracking.trackEvent(block.title, content.program?.title.orEmpty())
                // Like case 2, but the program's mobileUrl is opened as it is, with no broadcast
                // id; tracking still happens when the URL is null.
                val url = content.program?.mobileUrl
                if (url != null) {
                    explorerView.openLink(url)
                }
                Unit
            }


            4 -> {
                val view = first as ExplorerView
                val mapper = second as BigNewsBlockUiMapper
                val item = third as ContentNews
                val availableIds = fourth as ArrayList<String>

                val articleNeighbours =
                    mapper.articleNeighboursFunction.getNeighbourArticleIds(item.id, availableIds)
                view.openLink(
                    mapper.deeplinkBuilder.buildDeeplink(
                        item.urlMobile,
                        "availableArticleIds",
                        articleNeighbours
                    )
                )
                Unit
            }

            5 -> {
                val explorerView = first as ExplorerView
                val mapper = second as NewsUiMapper
                val contentNews = third as ContentNews
                val availableIds = fourth as ArrayList<String>

                val articleNeighbours =
                    mapper.articleNeighboursFunction.getNeighbourArticleIds(contentNews.id, availableIds)
                explorerView.openLink(
                    mapper.deeplinkBuilder.buildDeeplink(
                        contentNews.urlMobile,
                        "availableArticleIds",
                        articleNeighbours
                    )
                )
                Unit
            }

            6 -> {
                // Cases 6 to 8 call different overloads of l.a, chosen by the cast types of third
                // and fourth; in case 8 the response may be null.
                l.a(
                    first as l,
                    second as WebView,
                    third as WebResourceRequest,
                    fourth as WebResourceError
                )
            }

            7 -> {
                l.a(
                    first as l,
                    second as WebView,
                    third as SslErrorHandler,
                    fourth as SslError
                )
            }

            8 -> {
                l.a(
                    first as l,
                    second as WebView,
                    third as WebResourceRequest,
                    fourth as WebResourceResponse?
                )
            }

            9 -> {
                val bookmarksViewModel = first as ArticleBookmarksViewModel
                val mapper = second as ArticleUiMapper
                val article = third as Article
                val neighbourIds = fourth as List<String>

                // Unlike the ExplorerView kinds, this link is parsed to a Uri and handed to the
                // bookmarks view model's navigator.
                val deeplink = mapper.deeplinkBuilder.buildDeeplink(
                    article.urlMobile,
                    "availableArticleIds",
                    mapper.articleNeighboursFunction.getNeighbourArticleIds(article.id, neighbourIds)
                )
                navigateToUri(bookmarksViewModel.navigator, Uri.parse(deeplink))
                Unit
            }

            // The slots hold message, label and host state in the order the FlowOwnerSuspendable
            // function stores them, which differs from showSnackbar's order: there, host state
            // comes before message. A null label is passed on as null.
            10 -> {
                val scope = first as A_2
                val snackbarMessage = second as String
                val snackbarActionLabel = third as String?
                val snackbarHostState = fourth as G2_2
                showSnackbar(scope, snackbarHostState, snackbarMessage, snackbarActionLabel)
                Unit
            }

            11 -> {
                val viewModel = first as OnboardingChannelFavouriteViewModel
                val keyboardController = second as I0_2?
                val focusManager = third as m
                val textState = fourth as Y_2

                // The text state and the view model's channel filter are both set to the same
                // empty string in one step.
                textState.setValue("")
                viewModel.filterChannels("")
                // When keyboardController is null, its call is skipped; focusManager must also be
                // a q_2, or the cast before b throws.
                keyboardController?.a()
                (focusManager as q_2).b(8, false, true)
                Unit
            }

            else -> Unit
        }
}
