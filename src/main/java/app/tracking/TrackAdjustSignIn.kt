package app.tracking

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent

/** Reports a sign-in to Adjust. */
class TrackAdjustSignIn : () -> Unit {
    override fun invoke() {
        Adjust.trackEvent(AdjustEvent("ADJUST_SIGN_IN_EVENT_TOKEN"))
    }
}
