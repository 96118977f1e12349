/*
 * Looks up the logo animation, the header view and the WebView under the layout root, then builds
 * a FragmentWebViewBinding from them. The header view is wrapped through
 * ConstraintImageTextBinding. Lookups run in order and stop at the first null.
 */
package app.ui.base

import android.view.View
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.ldf.tele7.R
import app.ui.binding.ConstraintImageTextBinding
import app.ui.binding.FragmentWebViewBinding

/**
 * Binds the views of the WebView fragment layout, failing on the first missing one.
 */
internal object WebViewBinder : (View) -> FragmentWebViewBinding {
    override fun invoke(view: View): FragmentWebViewBinding {
        // id always holds the ID currently being checked, so the final exception names the first
        // missing view; for example, a null textPictureTv leaves id at R.id.textPictureTv.
        var id = R.id.pictureBarLogo
        val pictureBarLogo = view.findViewById<LottieAnimationView>(id)
        if (pictureBarLogo != null) {
            id = R.id.textPictureTv
            val textPictureTv = view.findViewById<View>(id)
            if (textPictureTv != null) {
                val imageTextBinding = ConstraintImageTextBinding.bind(textPictureTv)
                val webView = view.findViewById<WebView>(R.id.webView)
                if (webView != null) {
                    return FragmentWebViewBinding(
                        view as ConstraintLayout,
                        pictureBarLogo,
                        imageTextBinding,
                        webView
                    )
                }
                id = R.id.webView
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
