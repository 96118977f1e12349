/*
 * Keeps the ad view for a banner page and, on each bind, removes any ad view still in the content
 * layout.
 */
package app.banner

import androidx.core.view.children
import app.ui.binding.LottieLayoutBinding
import com.google.android.gms.ads.admanager.AdManagerAdView

class AdBannerViewHolder(viewBinding: LottieLayoutBinding) : BasePageHolder<LottieLayoutBinding>(viewBinding) {

    var adView: AdManagerAdView? = null

    override fun onBind() {
        binding.apply {
            // Only the first ad view child is removed, so a bound holder starts with no leftover
            // ad.
            contentLayout.children.find { it is AdManagerAdView }?.let { contentLayout.removeView(it) }
        }
    }
}
