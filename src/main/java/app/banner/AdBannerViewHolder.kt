package app.banner

import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import app.ui.binding.LottieLayoutBinding
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdBannerViewHolder(viewBinding: ViewBinding) : BasePageHolder(viewBinding) {

    var adView: AdManagerAdView? = null

    override fun onBind() {
        (binding as LottieLayoutBinding).apply {
            // Removes an ad view left from a previous bind before reuse. Only the first
            // AdManagerAdView found is removed.
            containerAdBanner.children.find { it is AdManagerAdView }?.let { containerAdBanner.removeView(it) }
        }
    }
}
