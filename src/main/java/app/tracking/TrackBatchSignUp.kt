package app.tracking

import com.batch.android.Batch
import com.batch.android.BatchEventAttributes

/**
 * Tells the push tool that an account was created.
 */
class TrackBatchSignUp : () -> Unit {
    override fun invoke() = Batch.Profile.trackEvent("sign_up", BatchEventAttributes())
}
