package onboarding2

import com.ldf.tele7.R
import javax.inject.Inject
import resources.ResourcesProvider
import screen.ErrorUiState

open class ChannelFavouriteActionUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : ((Any?) -> Unit) -> ErrorUiState {

    /**
     * The error action forwards its argument unchanged to clickAction, and the wrapping lambda
     * adds no behaviour.
     */
    override fun invoke(clickAction: (Any?) -> Unit): ErrorUiState {
        return ErrorUiState(
            3,
            1,
            title = resourcesProvider.getString(R.string.channel_favourite_list_title),
            action = { clickAction(it) }
        )
    }
}
