package events

/** Sends one tracked event to its endpoint (EventUploader posts it as JSON). */
interface ArticleRepository {
    fun upload(event: Event2)
}
