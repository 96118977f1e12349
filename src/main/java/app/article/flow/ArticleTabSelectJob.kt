/*
 * Shows a loading state, then records and loads the tab at the given position when both a config
 * and tab list exist.
 */
package app.article.flow

import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.ui.LoadingState

suspend fun articleTabSelectJob(coordinator: SyncCoordinator, appConfig: AppConfig?, position: Int) {
    // Loading is set before the null checks, so a missing config or tab list leaves the loading
    // state shown.
    coordinator.uiState.value = LoadingState()
    val safeConfig = appConfig ?: return
    val safeList = coordinator.tabIds ?: return

    // position must be a valid index into the tab list.
    val selected = safeList[position]
    coordinator.selectedTabId=selected
    coordinator.loadTab(safeConfig,selected)
}
