/*
 * Holds four untyped captured values and an integer selector, and acts as a no-argument function.
 * Selectors 0 to 11 throw. Any other selector casts the values in order to a Context, a WebView
 * setup callback, the article UI data and a string callback, then builds and returns a WebView.
 * Passing them in another order fails with ClassCastException.
 */
package app.action

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import app.article2.ArticleWebviewUiData
import app.ui.base.SwitchingWebViewClient

// Runs one of several captured actions, picked by [selector].
class FlowOwnerSuspendable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val selector: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (selector) {
            // Kinds 0 to 11 are in FlowOwnerSuspendableParts.kt, out of the build.
            in 0..11 -> throw UnsupportedOperationException("FlowOwnerSuspendable selector $selector is out of the build")

            else -> {
                val context = first as Context
                val setupWebView = second as (WebView) -> Unit
                val uiData = third as ArticleWebviewUiData
                val client = fourth as (String) -> Unit

                val webView = WebView(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Enable JavaScript if needed to load the content
                    settings.javaScriptEnabled = true

                    webViewClient = SwitchingWebViewClient(client, 1)

                    settings.apply {
                        loadWithOverviewMode = true
                        useWideViewPort = true
                    }

                    // Let the caller configure the WebView further
                    setupWebView(this)
                }

                // Loading runs after setupWebView, so the caller's settings apply to this load.
                // The null history URL keeps the default history entry.
                webView.loadDataWithBaseURL(
                    uiData.baseUrl,
                    uiData.formattedHtml,
                    uiData.mimeType,
                    uiData.encoding,
                    null
                )
                // The view is returned at once, while the content still loads asynchronously.
                webView
            }
        }
    }
}
