package ads.topics

import java.util.HashSet
import java.util.Objects

/**
 * Contains all of the caller's topics.
 *
 * @property topics a list of [TopicInfo].
 */
internal class Topics(val topics: List<TopicInfo>) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Topics) {
            return false
        }
        // Order is ignored here. Lists with the same size and the same distinct elements are
        // equal, so [a, b] equals [b, a].
        return topics.size == other.topics.size && HashSet(topics) == HashSet(other.topics)
    }

    override fun hashCode(): Int {
        return Objects.hash(HashSet(topics))
    }

    override fun toString(): String {
        return "Topics=$topics"
    }
}
