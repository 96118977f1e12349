package items

import app.banner.BasePageHolder
import app.ui.binding.ConstraintAdLoadingBinding
import com.google.android.gms.ads.admanager.AdManagerAdView

/** A TV grid ad row: its loading animation, its container, and the ad view once the row binds one. */
class AdViewHolder(binding: ConstraintAdLoadingBinding) : BasePageHolder<ConstraintAdLoadingBinding>(binding) {
    var adView: AdManagerAdView? = null
}
