/*
 * Maps each platform of a replay grid to a ReplayPlatformViewItem. At most 12 channel logo URLs
 * are resolved through the CDN builder into the visible list. Any further channels go into a
 * second list. When there are 12 or fewer channels, that second list holds a single localized
 * "modify" label instead of URLs. Each item's click callback passes its own platform to the
 * caller's action.
 */
package app.explorer.actions

import app.analytics.PianoTrackingManager
import app.settings.BuildImageUrlWithCdnUseCase
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import explorer.viewitem.ReplayPlatformViewItem
import platform.PlatformGridContent

class PlatformsGridContentsUiMapper(
    private val buildImageUrlWithCdnUseCase: BuildImageUrlWithCdnUseCase,
    private val pianoTracking: PianoTrackingManager,
    private val resourcesProvider: ResourcesProvider
) : (AppConfig, List<PlatformGridContent>, (PlatformGridContent) -> Unit) -> List<ReplayPlatformViewItem> {

    /**
     * Cap on the channel logos placed in the visible list.
     */
    private val maxVisibleItems: Int by lazy {
        12
    }

    fun mapPlatformsGridContents(
        appConfig: AppConfig,
        platformsGridContents: List<PlatformGridContent>,
        clickAction: (PlatformGridContent) -> Unit
    ): List<ReplayPlatformViewItem> {
        return platformsGridContents.map { platform ->
            val id = platform.id
            val channels = (platform.channels)
            val title = (platform.title)
            // A missing platform image becomes the empty string.
            val img = (platform.image) ?: ""
            // Logos that fail to resolve are kept as empty strings, so positions stay aligned with
            // the channels.
            val firstChannels = channels.take(maxVisibleItems).map {
                buildImageUrlWithCdnUseCase.resolveUrl(appConfig, it) ?: ""
            }
            // With 15 channels, the first 12 are visible and takeLast(3) gives the other 3, with
            // no overlap. With exactly 12, this branch is not taken.
            val moreChannels = if (channels.size > maxVisibleItems) {
                channels.takeLast(channels.size - maxVisibleItems).map {
                    buildImageUrlWithCdnUseCase.resolveUrl(appConfig, it) ?: ""
                }
            } else {
                // This list holds a label string rather than a logo URL.
                listOf(resourcesProvider.getString(R.string.modify))
            }
            // Captures this platform, so each item reports its own platform when clicked.
            val action = { clickAction(platform) }
            ReplayPlatformViewItem(id, title, img, ArrayList(firstChannels), moreChannels, action)
        }
    }

    override fun invoke(
        appConfig: AppConfig,
        platformsGridContents: List<PlatformGridContent>,
        clickAction: (PlatformGridContent) -> Unit
    ): List<ReplayPlatformViewItem> = mapPlatformsGridContents(appConfig, platformsGridContents, clickAction)
}
