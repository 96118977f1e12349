package ads

import com.outbrain.OBSDK.SFWebView.SFWebViewWidget

/** Work posted to the main thread for a feed widget; kind 0 loads the URL the widget built. */
class WidgetRunnable(private val widget: SFWebViewWidget, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> widget.loadUrl(widget.f)
        }
    }
}
