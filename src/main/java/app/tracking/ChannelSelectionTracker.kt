/*
 * Sends one Piano event whose action label is the name of the channel the user picked, found
 * through the app config. The config is fetched on each call. The pack id picks an entry from
 * channelPacks, and the channel id is then searched only inside that pack. An ApiError, an unknown
 * pack id or an unknown channel id ends the call quietly, with nothing sent.
 */
package app.tracking

import app.analytics.PianoTrackingManager
import app.appconfig.GetAppConfigWithFallbackUseCase
import app.errors.ApiError
import app.errors.AppConfigSuccess
import events2.AnalyticsKeys
import events2.AnalyticsParam
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Channel
import com.ldf.tele7.domain.model.appconfig.SelroDor

/**
 * Use case to track channel selection with Piano
 */
class ChannelSelectionTracker(
    private val pianoTracking: PianoTrackingManager,
    private val getAppConfigUseCase: GetAppConfigWithFallbackUseCase
) : suspend (String, String) -> Unit {
    override suspend operator fun invoke(selectedPackId: String, selectedChannelId: String) {
        val result = getAppConfigUseCase.getAppConfig()
        when (result) {
            is ApiError -> {}
            is AppConfigSuccess -> {
                // The cast throws ClassCastException if the success data is not an AppConfig.
                val appConfig: AppConfig = result.data as AppConfig
                val selectedPack: SelroDor? =
                    appConfig.channelPacks.find { selroDor -> selroDor.id == selectedPackId }
                selectedPack?.let { pack: SelroDor ->
                    val selectedChannel: Channel? =
                        pack.channels.find { channel -> channel.id == selectedChannelId }
                    // A channel id that exists only in another pack does not match here, so a
                    // mismatched pack and channel pair sends nothing.
                    selectedChannel?.let { channel: Channel ->
                        pianoTracking.sendEvent(
                            AnalyticsParam(
                                AnalyticsKeys.ACTION_LABEL,
                                channel.name
                            )
                        )
                    }
                }

            }
        }
    }
}
