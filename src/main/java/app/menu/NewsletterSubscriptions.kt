/*
 * Holds a newsletter id and an optional typology for a subscription request.
 */
package app.menu

data class NewsletterSubscriptions(
    val id: Int,
    val typology: String?
)
