/*
 * Holds one channel entry for the onboarding favourites list; the icon URL may be null.
 */
package onboarding3

data class OnboardingChannelFavouriteItem(
    val id: String,
    val iconUrl: String?,
    val selectedDefault: Boolean,
    val name: String,
)
