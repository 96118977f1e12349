/*
 * Emits a loading state, then resolves the catalog on the background dispatcher.
 */
package app.catalog

import kotlinx.coroutines.withContext
import com.ldf.tele7.ui.LoadingState

internal suspend fun CatalogViewModel.loadContent() {
        mutableUiState.emit(LoadingState())
        withContext(backgroundDispatcher) {
            loadPlaybackUrl()
        }
    }
