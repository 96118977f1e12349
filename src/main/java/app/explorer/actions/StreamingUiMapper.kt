package app.explorer.actions

import app.settings.BuildImageUrlWithCdnUseCase
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.appconfig.Streaming
import explorer.viewitem.ItemPackViewItem

class StreamingUiMapper(
  private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
) : (AppConfig, Streaming) -> ItemPackViewItem {

  override fun invoke(appConfig: AppConfig, streaming: Streaming): ItemPackViewItem {
    return with(streaming) {
      // A logo that cannot be resolved through the CDN becomes an empty string rather than null.
      // url carries the platform URL.
      ItemPackViewItem(
        id = id,
        name = nameT7,
        imageUrl = buildImageUrlWithCdnUseCase.resolveUrl(appConfig, streaming.logoUrl) ?: "",
        url = platformUrl,
      )
    }
  }
}
