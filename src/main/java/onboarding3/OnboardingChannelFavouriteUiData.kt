/*
 * Groups the search model, summary title, all channel items and the currently selected subset.
 */
package onboarding3

data class OnboardingChannelFavouriteUiData(
    val search: ChannelFavouriteSearchUiModel,
    val resume: OnboardingChannelFavouriteResume,
    val channelFavouriteItems: List<OnboardingChannelFavouriteItem>,
    val selectedItems: List<OnboardingChannelFavouriteItem>
)
