/*
 * Turns platform grid contents into StreamingPlatformViewItems, one per content in input order,
 * for BlockPlatformsGridUiMapper. Each item's click first sends a Piano CLICK event and then calls
 * the caller's action. Because the class implements Function3, invoke forwards straight to
 * mapContents.
 */
package app.explorer.actions

import app.analytics.PianoTrackingManager
import com.ldf.tele7.domain.model.appconfig.AppConfig
import explorer.viewitem.StreamingPlatformViewItem
import platform.PlatformGridContent
import io.piano.android.analytics.model.Property
import io.piano.android.analytics.model.PropertyName

class StreamingPlatformsGridContentsUiMapper(
    val pianoTracking: PianoTrackingManager
):Function3<AppConfig, List<PlatformGridContent>, (String) -> Unit, ArrayList<StreamingPlatformViewItem>> {


    fun mapContents(
        appConfig: AppConfig,
        platformsGridContents: List<PlatformGridContent>,
        clickAction: (String) -> Unit
    ): ArrayList<StreamingPlatformViewItem> {



        // An empty input gives an empty ArrayList. A null image becomes an empty catalog URL, the
        // title serves as the content description, and the content id is what clickAction
        // receives.
        return ArrayList(
            platformsGridContents.map { content ->
                StreamingPlatformViewItem(
                    id = content.id,
                    contentDescription = content.title,
                    catalogImageUrl = content.image?:"",
                    // tracks the click, then hands the platform's route to the click action
                    clickAction = {
                        pianoTracking.sendEvent(Property(PropertyName.CLICK, content.title))
                        clickAction(content.id)
                    }
                )
            }
        )
    }

    override fun invoke(appConfig: AppConfig, platformsGridContents: List<PlatformGridContent>, clickAction: (String) -> Unit):ArrayList<StreamingPlatformViewItem>
         = mapContents(appConfig,platformsGridContents,clickAction)
}
