package app.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/** Reports a newsletter registration to Adjust. */
class TrackAdjustNewslettersRegistration : () -> Unit {
    override fun invoke() {
        Adjust.trackEvent(AdjustEvent("ADJUST_NEWSLETTERS_REGISTRATION_EVENT_TOKEN"))
    }
}
