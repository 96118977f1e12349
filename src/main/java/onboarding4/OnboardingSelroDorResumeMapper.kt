/*
 * Builds the channel-pack resume from the onboarding_channel_pack_description string, looked up
 * through ResourcesProvider on every call.
 */
package onboarding4

import app.resources.ResourcesProvider
import com.ldf.tele7.R
import ui.onboarding.OnboardingSelroDorResume

class OnboardingSelroDorResumeMapper(
    private val resourcesProvider: ResourcesProvider
) : () -> OnboardingSelroDorResume {
    override fun invoke(): OnboardingSelroDorResume = OnboardingSelroDorResume(
        description = resourcesProvider.getString(R.string.onboarding_channel_pack_description)
    )
}
