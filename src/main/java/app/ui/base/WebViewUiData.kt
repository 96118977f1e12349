/*
 * The URL the WebView loads and the title shown in the header.
 */
package app.ui.base

data class WebViewUiData(
    val url: String,
    val title: String,
)
