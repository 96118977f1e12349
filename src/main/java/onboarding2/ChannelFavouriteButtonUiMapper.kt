package onboarding2

import com.ldf.tele7.R
import javax.inject.Inject
import resources.ResourcesProvider
import screen.Button

class ChannelFavouriteButtonUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : (Boolean, () -> Unit) -> Button {

    /**
     * The subtext is present only when isCompleted is true, otherwise null. Title and icon never
     * depend on the arguments.
     */
    override fun invoke(isCompleted: Boolean, clickAction: () -> Unit): Button {
        return Button(
            text = resourcesProvider.getString(R.string.channel_favourite_list_title),
            subtext = if (isCompleted) resourcesProvider.getString(R.string.stuff_data_change_cp_valid_button) else null,
            iconRes = R.drawable.button_forward,
            click = { clickAction() }
        )
    }
}
