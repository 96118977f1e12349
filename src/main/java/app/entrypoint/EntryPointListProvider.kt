/*
 * Builds the radio-button group for choosing the app's starting screen, with one option each for
 * Explorer, TV grid and Platform. invoke reads the stored starting point once and then builds the
 * three entries, pulling each title and subtitle from resourcesProvider. Only the entry whose type
 * equals the stored value is marked selected.
 */
package app.entrypoint

import Cc.BookmarkAction
import app.navigation2.RadioButtonWithSubtitleData
import app.navigation2.RadioButtonWithSubtitleGroupData
import app.catalog3.EntryPointType
import com.ldf.tele7.R
import app.settings2.StartingPointReader
import app.resources.ResourcesProvider

class EntryPointListProvider(
    private val resourcesProvider: ResourcesProvider,
    private val getStartingPointUseCase: StartingPointReader
) : BookmarkAction {

    override suspend fun invoke(): RadioButtonWithSubtitleGroupData {
        // This is read once before the list is built, so all three selected flags are compared
        // against the same value. If the value matches none of the three types, no option comes
        // out selected.
        val entryPoint = getStartingPointUseCase.readStartingPoint()
        // The list order is the display order. The fixed id strings, not the localized titles, are
        // what tell the options apart.
        return RadioButtonWithSubtitleGroupData(
            radioButtonData = listOf(
                RadioButtonWithSubtitleData(
                    id = "ID_ENTRY_POINT_EXPLORER",
                    title = resourcesProvider.getString(R.string.startappbox_entry_point_explorer_title),
                    subtitle = resourcesProvider.getString(R.string.startappbox_entry_point_explorer_subtitle),
                    selected = entryPoint == EntryPointType.Explorer
                ),
                RadioButtonWithSubtitleData(
                    id = "ID_ENTRY_POINT_TV_GRID",
                    title = resourcesProvider.getString(R.string.startappbox_entry_point_TV_grid_title),
                    subtitle = resourcesProvider.getString(R.string.startappbox_entry_point_TV_grid_subtitle),
                    selected = entryPoint == EntryPointType.TvGrid
                ),
                RadioButtonWithSubtitleData(
                    id = "ID_ENTRY_POINT_PLATFORM",
                    title = resourcesProvider.getString(R.string.startappbox_entry_point_platform_title),
                    subtitle = resourcesProvider.getString(R.string.startappbox_entry_point_platform_subtitle),
                    selected = entryPoint == EntryPointType.Platform
                )
            )
        )
    }
}
