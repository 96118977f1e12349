package app.tracking

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

/** Reports a sign-up to Batch. */
class TrackBatchSignUp {
    fun execute() {
        Batch.Profile.trackEvent("sign_up", BatchEventAttributes())
    }
}
