/*
 * Maps the explorer's load result to a UI state. A missing config or an ApiError yields an
 * ErrorState whose data holds a single retry item. An AppConfigSuccess is routed by the template
 * string to the home-block or listing mapper, and the result is wrapped in a DataWrapper. Any
 * other result becomes an ErrorState with no data.
 */
package app.explorer.actions

import app.blocks.BlockPlacement
import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.explorer.ExplorerView
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.Block as PlaylistBlock
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.UiBase
import explorer.model.ExplorerContent
import explorer.model.ExplorerDataType
import explorer.NoExplorerData

class ExplorerStateMapper(
    private val resourcesProvider: ResourcesProvider,
    private val explorerErrorUiMapper: ActionButtonMapper,
    private val blockUiMapper: HomeBlocksMapper,
    private val newsListUiMapper: ListingBlocksMapper
) : (AppConfig?, ApiResult, ExplorerView, String, Int, String?, String?, Boolean, List<String>) -> UiBase {

    override fun invoke(
        appConfig: AppConfig?,
        explorerState: ApiResult,
        listener: ExplorerView,
        template: String,
        id: Int,
        rubricTitle: String?,
        mediaTag: String?,
        isEnabled: Boolean,
        bookmarks: List<String>
    ): UiBase {
        // After this check, the else branch can use appConfig as non-null through smart casting.
        return if ((appConfig == null) || explorerState is ApiError) {
            // no config or a failed load: show the error with its action button
            val msg: String = resourcesProvider.getString(R.string.error_happened)
            // The item's click builds a PresenterAction from the listener and the value 2 and runs
            // it, each time the button is pressed.
            val itemsEmpty = listOf(
                explorerErrorUiMapper { PresenterAction(listener, 2).invoke() }
            )

            ErrorState(msg, NoExplorerData(itemsEmpty))
        } else {
            when (explorerState) {
                is AppConfigSuccess -> {
                    // Both mappers read the result data as a list of blocks, while a template that
                    // maps to GridItem gives empty content.
                    val explorerData = when (ExplorerDataType.fromString(template)) {
                        // Home blocks are mapped with Home placement and a null last argument, and
                        // a missing media tag is sent as an empty string.
                        ExplorerDataType.HomeExplorer -> blockUiMapper.mapBlocks(
                            appConfig,
                            explorerState.data as List<PlaylistBlock>,
                            id,
                            listener,
                            mediaTag ?: "",
                            isEnabled,
                            bookmarks,
                            BlockPlacement.Home,
                            null
                        )

                        // The listing always asks for a header, and a missing rubric title or
                        // media tag is sent as an empty string.
                        ExplorerDataType.ListExplorer -> newsListUiMapper(
                            appConfig,
                            explorerState.data as List<PlaylistBlock>,
                            listener,
                            id,
                            rubricTitle ?: "",
                            true,
                            mediaTag ?: "",
                            isEnabled,
                            bookmarks
                        )

                        ExplorerDataType.GridItem -> emptyList()
                    }

                    DataWrapper(ExplorerContent(explorerData))
                }

                else -> {
                    val msg = "Not handled state"
                    ErrorState(msg, null)
                }
            }
        }
    }
}
