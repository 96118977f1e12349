package events

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap

/** The bus on which the feed widgets hand each other the bridge parameters (one per process). */
class EventPipeline {
    /** Gives the current value of one event type, read from its owner. */
    class Producer(val target: Any, private val value: () -> Any?) {
        @Volatile
        var valid = true

        fun produce(): Any? = value()
    }

    /** Takes the events of one type for its owner. */
    class Subscriber(val target: Any, private val handler: (Any) -> Unit) {
        @Volatile
        var valid = true

        fun handle(event: Any) = handler(event)
    }

    /**
     * Finds what an object produces and subscribes to. The feed widget (the Outbrain stand-in)
     * declares neither, so nothing is found on it.
     */
    class Finder {
        fun findProducers(listener: Any): Map<Class<*>, Producer> = emptyMap()

        fun findSubscribers(listener: Any): Map<Class<*>, Set<Subscriber>> = emptyMap()
    }

    val producersByType: ConcurrentMap<Class<*>, Producer> = ConcurrentHashMap()

    val subscribersByType: ConcurrentMap<Class<*>, MutableSet<Subscriber>> = ConcurrentHashMap()

    val finder = Finder()

    companion object {
        /** Hands the producer's current value to the subscriber; a producer with no value hands nothing. */
        @JvmStatic
        fun dispatchProducerResult(subscriber: Subscriber, producer: Producer) {
            val event = producer.produce() ?: return
            subscriber.handle(event)
        }
    }
}
