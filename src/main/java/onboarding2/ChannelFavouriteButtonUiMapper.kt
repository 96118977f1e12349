/*
 * Turns a completion flag and a click callback into a button with a fixed resource text and icon
 * that calls the callback when clicked.
 */
package onboarding2

import com.ldf.tele7.R
import javax.inject.Inject
import resources.ResourcesProvider
import screen.Button

class ChannelFavouriteButtonUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : (Boolean, () -> Unit) -> Button {

    override fun invoke(isCompleted: Boolean, clickAction: () -> Unit): Button {
        // Subtext is null unless isCompleted is true, so the second line appears only once the
        // step is completed.
        return Button(
            text = resourcesProvider.getString(R.string.del1d956_ref_textkvcogp7da4i),
            subtext = if (isCompleted) resourcesProvider.getString(R.string.del1d956_ref_textpz5sjtt3ltim) else null,
            iconRes = R.drawable.del1d956_ref_vectorwol0z2hi68e,
            click = { clickAction() }
        )
    }
}
