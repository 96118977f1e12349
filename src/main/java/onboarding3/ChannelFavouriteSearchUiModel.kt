package onboarding3

/** The favourite-channel step's search field: its hint and the text under it. */
data class ChannelFavouriteSearchUiModel(
    val hint: String,
    val description: String,
)
