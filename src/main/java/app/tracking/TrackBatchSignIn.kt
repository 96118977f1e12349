package app.tracking

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

/** Reports a sign-in to Batch. */
class TrackBatchSignIn : () -> Unit {
    override fun invoke() {
        Batch.Profile.trackEvent("sign_in", BatchEventAttributes())
    }
}
