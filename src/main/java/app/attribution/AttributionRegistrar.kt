/*
 * Exposes the platform measurement API calls as suspend functions. Each call hands the manager a
 * CallbackExecutor and an OutcomeReceiverAdapter that wraps the coroutine's continuation, so the
 * caller stays suspended until that receiver resumes it with a result or an error.
 */
package app.attribution

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.compat.MeasurementRequests
import app.outcome.OutcomeReceiverAdapter
import kotlinx.coroutines.suspendCancellableCoroutine

class AttributionRegistrar(
    context: Context
) {
    /**
     * Uses !!, so creating a registrar throws NullPointerException when the context returns no
     * MeasurementManager.
     */
    val measurementManager: MeasurementManager =
        context.getSystemService(MeasurementManager::class.java)!!

    /**
     * The returned Int is whatever value the adapter resumes the continuation with.
     */
    suspend fun getMeasurementApiStatus(): Int =
        suspendCancellableCoroutine { cont ->
            measurementManager.getMeasurementApiStatus(
                CallbackExecutor(0),
                OutcomeReceiverAdapter(cont)
            )
        }

    /**
     * The outcome value is discarded: the function returns only once the receiver has resumed the
     * continuation.
     */
    suspend fun registerTrigger(uri: Uri) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerTrigger(
                uri,
                CallbackExecutor(0),
                OutcomeReceiverAdapter(cont)
            )
        }
    }

    suspend fun registerWebSource(request: WebSourceRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementRequests.newWebSourceRequest()
            throw NullPointerException()
        }
    }

    /**
     * Follows the same flow as registerTrigger, and the input event is passed to the manager
     * alongside the URI.
     */
    suspend fun registerSource(uri: Uri, inputEvent: InputEvent) {
        suspendCancellableCoroutine<Any> { cont ->
            measurementManager.registerSource(
                uri,
                inputEvent,
                CallbackExecutor(0),
                OutcomeReceiverAdapter(cont)
            )
        }
    }

    suspend fun registerAttribution(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementRequests.newWebTriggerRequest()
            throw NullPointerException()
        }
    }

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            MeasurementRequests.newDeletionRequest()
            throw NullPointerException()
        }
    }
}
