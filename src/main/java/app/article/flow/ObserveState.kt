/*
 * Collects a snapshot flow built from ArticleStateSource and passes each emitted value to an
 * ActionCollector for the view model. The collection suspends until the calling coroutine is
 * cancelled.
 */
package app.article.flow

import androidx.compose.runtime.snapshotFlow
import app.article.ArticleStateSource
import app.detail.ActionCollector

suspend fun observeState(
    viewModel: SyncCoordinator,
    owner: N.F_2,
) {
    // snapshotFlow emits again only when a snapshot state read inside the source changes to a
    // value unequal to the last one.
    snapshotFlow(ArticleStateSource(owner, 9))
        .collect(ActionCollector(viewModel, 16))
}
