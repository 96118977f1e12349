package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager

/**
 * A [TopicsProvider] that can control whether to record observation for the caller.
 */
internal class RecordingTopicsRequestProvider(
    manager: TopicsManager,
    val requestKind: Int
) :
    TopicsProvider(manager) {
    /**
     * requestKind is fixed when the provider is built, so every request it handles takes the same
     * branch.
     */
    override fun buildRequest(request: TopicsRequest): GetTopicsRequest {
        return when (requestKind) {
            // Kind 1 passes on whether to record the observation; other kinds use the default request
            1 ->
                GetTopicsRequest.Builder()
                    .setShouldRecordObservation(request.shouldRecordObservation)
                    .build()
            else -> super.buildRequest(request)
        }
    }
}
