package ads.topics

/** One topic of the caller, as the platform gives it. */
internal data class TopicInfo(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
