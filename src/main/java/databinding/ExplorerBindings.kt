package databinding

/** The web widget row of the home list; the explorer screen reads its web view. */
typealias ItemWebViewBinding = app.ui.binding.WebViewBinding
