/*
 * Shows the URL passed through newInstance in a WebView inside a SwipeRefreshLayout. The page-load
 * callbacks of the WebViewClient drive the refresh spinner. Links ending in ".pdf" are sent to a
 * Custom Tab rather than loaded in place. The views are looked up in onViewCreated, and every use
 * goes through safe calls, so callbacks before that point do nothing. goBack lets the host route
 * back presses into the WebView history.
 */
package com.ldf.evenementiel.view

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ldf.tele7.master.MasterFragApplication
import com.ldf.tele7.view.R

class WebViewEventFragment : Fragment() {

    companion object {
        /**
         * Bundle key under which newInstance stores the URL and onViewCreated reads it back.
         */
        private const val webUrlKey = "webUrlKey"

        fun newInstance(webUrl: String): WebViewEventFragment {
            return WebViewEventFragment().apply {
                arguments = bundleOf(webUrlKey to webUrl)
            }
        }
    }

    /**
     * Set in onViewCreated; stays null until then, so the client callbacks skip the spinner.
     */
    var refreshView: SwipeRefreshLayout? = null
    var webViewEvent: WebView? = null

    /**
     * Ouverture des liens en PDF dans un CustomTab (navigateur)
     */
    private val client = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Stops the spinner started in onPageStarted once the page has loaded.
            refreshView?.isRefreshing = false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            refreshView?.isRefreshing = true
        }

        // The match is case-sensitive, so a URL ending in ".PDF" still loads in the WebView;
        // returning true stops the WebView from loading the PDF link itself.
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return url?.let {
                if (url.endsWith(".pdf")) {
                    launchChromeTab(url)
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            } ?: super.shouldOverrideUrlLoading(view, url)
        }
    }

    private fun launchChromeTab(url: String) {
        // When the fragment is not attached, context is null and the link is silently dropped.
        context?.let {
            CustomTabsIntent.Builder()
                    .setToolbarColor(ContextCompat.getColor(it, R.color.black))
                    .setShowTitle(true)
                    .enableUrlBarHiding()
                    .apply {
                        // Called just before the tab opens, so the flag is already set when the
                        // app leaves for the browser.
                        MasterFragApplication.setHasToskipNextAd()
                        build().launchUrl(it, Uri.parse(url))
                    }
        }
    }

    /**
     * Returns true only when the WebView had history and went back; false tells the caller to
     * handle the back press itself.
     */
    fun goBack(): Boolean {
        return if (webViewEvent?.canGoBack() == true) {
            webViewEvent?.goBack()
            true
        } else false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_event_web_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshView = view.findViewById(R.id.refreshEventWebView)

        webViewEvent = view.findViewById(R.id.webViewEvent)
        webViewEvent?.webChromeClient = WebChromeClient()
        webViewEvent?.webViewClient = client

        webViewEvent?.settings?.let {
            // JavaScript and DOM storage are both enabled for the loaded pages.
            it.javaScriptEnabled = true
        }

        webViewEvent?.settings?.domStorageEnabled = true

        webViewEvent?.loadUrl(arguments?.getString(webUrlKey) ?: "")
    }
}
