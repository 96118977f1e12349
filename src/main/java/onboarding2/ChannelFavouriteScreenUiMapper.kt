/*
 * Assembles the whole favourite-channel onboarding screen by combining the search, summary and
 * per-channel item mappers. The search and summary parts take no input. Each channel becomes an
 * item whose selection state comes from the list of selected ids. The function is declared
 * suspend, though the mappers it calls are plain functions.
 */
package onboarding2

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import javax.inject.Inject
import onboarding3.OnboardingChannelFavouriteUiData

class ChannelFavouriteScreenUiMapper @Inject constructor(
    private val onboardingChannelFavouriteResumeUiMapper: ChannelFavouriteResumeUiMapper,
    private val onboardingChannelFavouriteItemUiMapper: ChannelFavouriteItemUiMapper,
    private val onboardingChannelFavouriteSearchUiMapper: ChannelFavouriteSearchUiMapper,
) : suspend (AppConfig, List<String>, List<Channel>) -> OnboardingChannelFavouriteUiData {

    override suspend fun invoke(
        appConfig: AppConfig,
        selectedChannelIds: List<String>,
        channels: List<Channel>
    ): OnboardingChannelFavouriteUiData {
        return OnboardingChannelFavouriteUiData(
            search = onboardingChannelFavouriteSearchUiMapper(),
            resume = onboardingChannelFavouriteResumeUiMapper(),
            selectedItems = channels.map {
                // A channel counts as selected when its id appears in selectedChannelIds, so ids
                // ["a"] mark channel "a" true and channel "b" false. Because contains scans the
                // list, each lookup costs time in proportion to its size.
                onboardingChannelFavouriteItemUiMapper(
                    appConfig,
                    it,
                    isSelected = selectedChannelIds.contains(it.id)
                )
            },
            channelFavouriteItems = channels.map {
                onboardingChannelFavouriteItemUiMapper(
                    appConfig,
                    it,
                    isSelected = selectedChannelIds.contains(it.id)
                )
            }
        )
    }
}
