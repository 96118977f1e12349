/*
 * Each call constructs and returns a new request through its class's no-argument constructor, so
 * no two calls hand out the same instance.
 */
package app.compat

import app.attribution.DeletionRequest
import app.attribution.WebSourceRequest
import app.attribution.WebTriggerRequest

/** Builds the attribution registrar's requests. */
object MeasurementRequests {
    fun newWebSourceRequest(): WebSourceRequest = WebSourceRequest()

    fun newWebTriggerRequest(): WebTriggerRequest = WebTriggerRequest()

    fun newDeletionRequest(): DeletionRequest = DeletionRequest()
}
