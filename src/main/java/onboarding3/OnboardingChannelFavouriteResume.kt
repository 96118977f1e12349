/*
 * Holds the title text shown in the favourites summary.
 */
package onboarding3

data class OnboardingChannelFavouriteResume(
    val title: String,
)
