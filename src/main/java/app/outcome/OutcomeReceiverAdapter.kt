package app.outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/** Resumes the waiting platform call with its result or its failure. */
class OutcomeReceiverAdapter<T>(
    private val continuation: CancellableContinuation<T>,
) : OutcomeReceiver<T, Exception> {
    override fun onResult(result: T) = continuation.resume(result)

    override fun onError(error: Exception) = continuation.resumeWithException(error)
}
