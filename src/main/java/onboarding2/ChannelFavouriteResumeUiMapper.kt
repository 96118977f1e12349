/*
 * Produces the summary block for the favourite-channel onboarding screen, which holds only a title
 * loaded through the resources provider on each call.
 */
package onboarding2

import com.ldf.tele7.R
import javax.inject.Inject
import onboarding3.OnboardingChannelFavouriteResume
import resources.ResourcesProvider

class ChannelFavouriteResumeUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : () -> OnboardingChannelFavouriteResume {

    override fun invoke(): OnboardingChannelFavouriteResume {
        return OnboardingChannelFavouriteResume(
            title = resourcesProvider.getString(R.string.del1d956_ref_textpmyayb9yed)
        )
    }
}
