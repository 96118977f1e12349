/*
 * Builds the search field model for the favourite-channel onboarding screen, taking both its hint
 * and its description text from string resources through the resources provider.
 */
package onboarding2

import com.ldf.tele7.R
import javax.inject.Inject
import onboarding3.ChannelFavouriteSearchUiModel
import resources.ResourcesProvider

class ChannelFavouriteSearchUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : () -> ChannelFavouriteSearchUiModel {

    override fun invoke(): ChannelFavouriteSearchUiModel {
        return ChannelFavouriteSearchUiModel(
            hint = resourcesProvider.getString(R.string.del1d956_ref_textmdk0ibqzm3t),
            description = resourcesProvider.getString(R.string.del1d956_ref_textpp90uei1ylm),
        )
    }
}
