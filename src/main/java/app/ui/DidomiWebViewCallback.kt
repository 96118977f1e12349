package app.ui

import android.webkit.WebView
import app.consent.ConsentManager

/**
 * Registered through postVisualStateCallback; onComplete runs once the content posted by then is
 * drawn.
 */
class DidomiWebViewCallback(
    private val holder: ConsentManager,
    private val webView: WebView
) : WebView.VisualStateCallback() {

    override fun onComplete(requestId: Long) {
        // Only the visual state request posted with this id sets up consent on the web view.
        if (requestId == 1337L) {
            holder.consentWebView(webView)
        }
    }
}
