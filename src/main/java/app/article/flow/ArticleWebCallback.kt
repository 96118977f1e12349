/*
 * Chooses one of three web and navigation actions by kind, each reading shared services from the
 * SyncCoordinator owner. Kind 0 opens the Dailymotion player screen for a video ID. Kind 1
 * registers a consent callback on a WebView. Any other kind checks a Uri's scheme and navigates to
 * it in-app when it matches.
 */
package app.article.flow

import android.net.Uri
import android.webkit.WebView
import androidx.core.os.bundleOf
import app.ui.DidomiWebViewCallback
import com.ldf.tele7.R

class ArticleWebCallback(
    private val owner: SyncCoordinator,
    private val kind: Int,
) : (Any) -> Any {

    override fun invoke(value: Any): Any {
        return when (kind) {
            // The value is cast to the type its branch expects. A value of the wrong type throws
            // ClassCastException.
            0 -> openDailymotionPlayer(value as String)
            1 -> postConsentCallback(value as WebView)
            else -> handleVerifyShouldOverrideUrlLoading(value as Uri)
        }
    }

    private fun openDailymotionPlayer(videoId: String): Any {
        owner.navigator.navigateWithDefaults(
            R.id.action_articleFragment_to_dailymotionPlayerFragment,
            bundleOf(
                "dailymotionVideoId" to videoId,
                "dailymotionPlayerId" to "xqybo"
            )
        )
        return Unit
    }

    private fun postConsentCallback(webView: WebView): Any {
        // WebView passes this request ID back to the callback once the current content has been
        // drawn.
        webView.postVisualStateCallback(
            1337,
            DidomiWebViewCallback(owner.cmpWrapper, webView)
        )
        return Unit
    }

    // Returns whether the URI uses the app's own scheme; such URIs are navigated to in-app.
    private fun handleVerifyShouldOverrideUrlLoading(uri: Uri): Any {
        // The comparison is exact and case-sensitive. A null scheme never matches, so the method
        // returns false and does not navigate.
        val isAppScheme: Boolean = (uri.scheme == owner.schemeResourceMatcher
            .resourcesProvider
            .getString(R.string.scheme_protocol))
            .also { matches ->
                if (matches) {
                    // Navigation happens before the result is returned, so returning true also
                    // means the URI has already been handled.
                    owner.navigator.navigateToUri(uri)
                }
            }
        return isAppScheme
    }

}
