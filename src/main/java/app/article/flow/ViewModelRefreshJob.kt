/*
 * Forwards a refresh request straight to the coordinator's refresh.
 */
package app.article.flow

suspend fun viewModelRefreshJob(collector: SyncCoordinator) {
    collector.refresh()
}
