package com.ldf.tele7.ui.component.common.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.media.session.b_2
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import base.BaseFragment
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.WebViewBinding
import util.SystemBarUtils
import web.WebClient
import webview.WebViewViewModel

@AndroidEntryPoint
class WebViewFragment : BaseFragment<WebViewBinding>(R.layout.web_view_fragment, WebViewBinding::bind) {

    private val viewModel: WebViewViewModel by viewModels()

    private val webViewClient = WebClient(1, this)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is skipped when the fragment has no activity, so the status bar is left unchanged.
        activity?.let { window ->
            SystemBarUtils.setupStatusBar(window)
            SystemBarUtils.setStatusBarColor(
                window,
                R.color.surface_dark,
            )
        }
        // Each binding step is skipped on its own if the binding is null.
        bindingOrNull()?.toolbar?.arrowIcon?.setOnClickListener {
            findNavController().popBackStack()
        }
        bindingOrNull()?.webView?.let {
            // The settings and client are applied before any URL is loaded below, so the first
            // page already runs with JavaScript and DOM storage.
            with(it.settings) {
                domStorageEnabled = true
                javaScriptEnabled = true
            }
            it.webViewClient = webViewClient
        }
        bindingOrNull()?.let {
            // Darkening is set only where the WebView reports the feature, because the compat
            // setter throws otherwise. The webkit served here (1.4) darkens through force dark:
            // AUTO darkens the page in a dark theme.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                WebSettingsCompat.setForceDark(it.webView.settings, WebSettingsCompat.FORCE_DARK_AUTO)
            }
        }
        // Shows each URL emitted by the view model in the web view
        b_2.o(this, viewModel.url) { url ->
            bindingOrNull()?.webView?.loadUrl(url)
        }
    }
}
