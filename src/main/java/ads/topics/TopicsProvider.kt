package ads.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import callback.TopicsResponseCallback
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A provider to retrieve [Topics] for the caller app according to the [TopicsRequest] set by the
 * caller.
 */
internal abstract class TopicsProvider
/** Construct a [TopicsProvider] with the given [TopicsManager] service. */
constructor(val mTopicsManager: TopicsManager) {
    // The default request carries none of the caller's TopicsRequest options. Subclasses override
    // this to copy fields across.
    open fun buildRequest(request: TopicsRequest): GetTopicsRequest {

        return GetTopicsRequest.Builder().build()

    }

    /** Retrieve [Topics] according to the given [TopicsRequest]. */
    open suspend fun getTopics(request: TopicsRequest): Topics {
        val getTopicsRequest = buildRequest(request)
        // Suspends until TopicsResponseCallback resumes the continuation. Runnable::run delivers
        // the callback on whatever thread the manager uses, with no extra thread hop.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            mTopicsManager.getTopics(
                getTopicsRequest,
                Runnable::run,
                TopicsResponseCallback(continuation)
            )
        }
        // Copies each platform topic into a TopicInfo. An empty response gives an empty Topics.
        val topics = ArrayList<TopicInfo>()
        for (topic in response.topics) {
            topics.add(TopicInfo(topic.taxonomyVersion, topic.modelVersion, topic.topicId))
        }
        return Topics(topics)
    }
}
