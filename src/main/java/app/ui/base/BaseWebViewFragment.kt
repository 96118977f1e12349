/*
 * Shows a full-screen WebView whose URL and title come from a WebViewModel supplied by a subclass.
 * On view creation it styles the system bars and makes the header image act as back navigation. It
 * enables JavaScript and DOM storage and applies force dark where supported. It then pushes the
 * model's staticUrl into the model's state flow and collects that flow for the view lifecycle,
 * loading the URL and setting the header text whenever a non-null value arrives. Views are reached
 * through safeBinding, so each step is skipped when the binding is gone.
 */
package app.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.lifecycle.viewModelScope
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.ldf.tele7.R
import app.ui.binding.FragmentWebViewBinding
import com.ldf.tele7.ui.BaseBindingFragment
import extensions.collectInViewLifecycle
import extensions.setStatusBarColorRes
import extensions.setTransparentNavigationBar
import kotlinx.coroutines.launch

/**
 * Base class for basic features which need to display a simple WebView.
 */
@SuppressLint("SetJavaScriptEnabled")
abstract class BaseWebViewFragment : BaseBindingFragment<FragmentWebViewBinding>(WebViewBinder, R.layout.fragment_web_view) {

    private val webViewClient: WebViewClient = SwitchingWebViewClient(this, 0)

    /**
     * Called twice below, once to emit and once to collect; the loaded page only appears if both
     * calls return the same model instance.
     */
    abstract fun getViewModel(): WebViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.setTransparentNavigationBar()
        activity?.setStatusBarColorRes(R.color.state_tab)

        safeBinding?.apply {
            // Routes the tap through the activity's back dispatcher, so it behaves exactly like
            // the system back action.
            imageTextBinding.imageView.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        }

        safeBinding?.apply {
            webView.apply {
                settings.apply {
                    domStorageEnabled = true
                    javaScriptEnabled = true
                }
                this.webViewClient = this@BaseWebViewFragment.webViewClient
            }
        }

        val binding = safeBinding
        // Guarded because the compat setter throws when the feature is unsupported. The webkit
        // served here (1.4) darkens through force dark: AUTO darkens the page in a dark theme.
        if (binding != null && WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_AUTO)
        }

        getViewModel().apply {
            viewModelScope.launch {
                mutableUiData.emit(WebViewUiData(staticUrl.url, staticUrl.title))
            }
        }
        // The flow starts at null, so that initial value is skipped; because it is a StateFlow, a
        // collector that starts after the emit still receives the current value.
        collectInViewLifecycle(getViewModel().uiData) { uiData ->
            if (uiData != null) {
                safeBinding?.apply {
                    webView.loadUrl(uiData.url)
                    imageTextBinding.textView.text = uiData.title
                }
            }
        }
    }

    @Suppress("unused")
    companion object {
        const val NONE = 0
    }
}
