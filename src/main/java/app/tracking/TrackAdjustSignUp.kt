package app.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/** Reports a sign-up to Adjust. */
class TrackAdjustSignUp : () -> Unit {
    override fun invoke() {
        Adjust.trackEvent(AdjustEvent("ADJUST_SIGN_UP_EVENT_TOKEN"))
    }
}
