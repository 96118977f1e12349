package ads.topics

/** A request for the caller's topics: whether this call counts as an observation of the caller. */
internal class TopicsRequest(val shouldRecordObservation: Boolean = true)
