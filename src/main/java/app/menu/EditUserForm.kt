/*
 * Holds the profile fields an edit form can send, including newsletter subscriptions and
 * unsubscriptions.
 */
package app.menu

/**
 * Every field defaults to null, so a form can be built with any subset set.
 */
data class EditUserForm(
    val firstName: String? = null,
    val lastName: String? = null,
    val birthdate: String? = null,
    val gender: Int? = null,
    val phoneNumber: String? = null,
    val zipCode: String? = null,
    val country: String? = null,
    val newslettersSubscriptions: List<NewsletterSubscriptions>? = null,
    val newslettersUnsubscriptions: List<Newsletters>? = null
)
