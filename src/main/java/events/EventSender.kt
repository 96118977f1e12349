package events

/** Sends one tracked event to its endpoint (EventUploader posts it as JSON). */
interface EventSender {
    fun upload(event: Event)
}
