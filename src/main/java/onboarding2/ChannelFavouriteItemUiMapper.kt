/*
 * Maps one channel from the app configuration to an onboarding favourite item, carrying its id,
 * name and selection flag and turning its logo path into a full image URL.
 */
package onboarding2

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import javax.inject.Inject
import onboarding3.OnboardingChannelFavouriteItem
import usecase.BuildImageUrlUseCase

class ChannelFavouriteItemUiMapper @Inject constructor(
    private val buildImageUrlUseCase: BuildImageUrlUseCase
) : (AppConfig, Channel, Boolean) -> OnboardingChannelFavouriteItem {

    override fun invoke(
        appConfig: AppConfig,
        channel: Channel,
        isSelected: Boolean
    ): OnboardingChannelFavouriteItem {
        // The HD logo path is used when present and the standard one otherwise, and the URL
        // builder also receives appConfig.
        return OnboardingChannelFavouriteItem(
            id = channel.id,
            iconUrl = buildImageUrlUseCase
                .invoke(
                    appConfig = appConfig,
                    logoPath = channel.logoHD ?: channel.logoSTD
                ),
            selectedDefault = isSelected,
            name = channel.name
        )
    }
}
