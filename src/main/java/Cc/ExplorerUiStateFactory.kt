package Cc

import app.errors.ApiResult
import app.explorer.ExplorerView
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.UiBase

/** Builds a catalog screen's UI state from the app config and the loaded programs. */
interface ExplorerUiStateFactory {
    fun createState(
        config: AppConfig?,
        explorerState: ApiResult,
        explorerView: ExplorerView?,
        emptyTitle: String?,
        selectedCatalogId: String?,
        showLes7: Boolean,
        bookmarks: List<String>
    ): UiBase
}
