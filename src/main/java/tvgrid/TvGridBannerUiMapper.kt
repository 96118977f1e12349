/*
 * Builds the notification banner for the TV grid, with title and description taken from string
 * resources, the current notifications-enabled flag, and the given callback passed through as its
 * action.
 */
package tvgrid

import com.ldf.tele7.R as TvGridR
import javax.inject.Inject
import resources.ResourcesProvider
import viewitem.NotificationBannerItem

class TvGridBannerUiMapper @Inject constructor(
    private val resourcesProvider: ResourcesProvider
) : (Boolean, () -> Unit) -> NotificationBannerItem {

    override fun invoke(areNotificationsEnabled: Boolean, clickAction: () -> Unit): NotificationBannerItem {
        return NotificationBannerItem(
            title = resourcesProvider.getString(TvGridR.string.del1d956_ref_text21e1i4li34kx),
            description = resourcesProvider.getString(TvGridR.string.del1d956_ref_textjc1arsiuwsrk),
            isNotificationEnabled = areNotificationsEnabled,
            action = clickAction
        )
    }
}
