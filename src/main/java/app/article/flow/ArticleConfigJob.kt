/*
 * Collects the article bookmark flow for the current config into a CaseCollector for this id, and
 * does nothing while no config is loaded.
 */
package app.article.flow

import app.article.CaseCollector
import app.menu.BookmarkType

suspend fun articleConfigJob(coordinator: SyncCoordinator, id: String) {
    val appConfig = coordinator.appConfig
    if (appConfig != null) {
        coordinator.bookmarkFlowUseCase.observe(appConfig, BookmarkType.ARTICLE).collect(CaseCollector(15,coordinator,id))
    }
}
