/*
 * Maps the app config's channel packs into onboarding UI data: a resume from the resume mapper
 * plus one item per pack, in the packs' order. Each item is marked selected when its id equals
 * selectedSelroDorId. Invoking the instance as a function delegates to map.
 */
package onboarding4

import com.ldf.tele7.domain.model.appconfig.AppConfig
import ui.onboarding.OnboardingSelroDorUiData

class OnboardingChannelPacksMapper internal constructor(
    private val onboardingSelroDorResumeUiMapper: OnboardingSelroDorResumeMapper,
    private val onboardingSelroDorItemUiMapper: OnboardingSelroDorItemMapper
) : suspend (
    AppConfig,
    String,
) -> OnboardingSelroDorUiData {

    suspend fun map(
        appConfig: AppConfig,
        selectedSelroDorId: String
    ): OnboardingSelroDorUiData {
        return OnboardingSelroDorUiData(
            onboardingSelroDorResumeUiMapper(),
            appConfig.channelPacks.map { onboardingSelroDorItemUiMapper(appConfig, it, selectedSelroDorId) },
        )
    }

    override suspend operator fun invoke(
        appConfig: AppConfig,
        selectedSelroDorId: String
    ): OnboardingSelroDorUiData = map(appConfig, selectedSelroDorId)
}
