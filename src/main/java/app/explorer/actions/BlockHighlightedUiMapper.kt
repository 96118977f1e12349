/*
 * Picks the single label shown on a highlighted content block by trying sources in a fixed order.
 * The formatted broadcast time comes first. Next come the nameT7 of the streaming entry, then of
 * the replay entry, whose id matches the catalog id. The channel name is last.
 */
package app.explorer.actions

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Replay
import com.ldf.tele7.domain.model.appconfig.Streaming
import com.ldf.tele7.domain.model.explorer.ContentHighlighted
import com.ldf.tele7.domain.model.explorer.ExplorerChannel

class BlockHighlightedUiMapper(
  private val blockHighlightedTimeUiMapper: HighlightedTimeUiMapper,
) : (AppConfig, ContentHighlighted) -> String? {

  override fun invoke(appConfig: AppConfig, contentHighlighted: ContentHighlighted): String? {
    return with(contentHighlighted) {
      val channelHighlighted = catalog
      val valueTime: String? = blockHighlightedTimeUiMapper.invoke(contentHighlighted)

      val streaming: Streaming? = appConfig.streaming.find { it.id == channelHighlighted?.id }
      // Replay ids are turned into text before they are compared, so a null catalog id never
      // matches a replay.
      val replay: Replay? = appConfig.replay.find { it.id.toString() == channelHighlighted?.id }

      val channel: ExplorerChannel? = channel

      valueTime
        ?: streaming?.nameT7
        ?: replay?.nameT7
        ?: channel?.name
    }
  }
}
