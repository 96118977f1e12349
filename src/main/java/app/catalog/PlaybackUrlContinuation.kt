/*
 * Fetches catalog blocks for the replay or highlight id and emits them as UI state. When neither
 * id is set, it emits an error whose retry calls onRetry.
 */
package app.catalog

import com.ldf.tele7.R
import com.ldf.tele7.ui.ErrorState
import app.catalog2.CatalogState

internal suspend fun CatalogViewModel.loadPlaybackUrl() {
        // With no loaded config nothing is emitted, so any state already shown stays in place.
        val config = appConfig ?: return
        // replayId takes precedence over highlightId when both are set.
        val existingId = replayId ?: highlightId

        val catalogQueryType = getCatalogQueryType()
        when {
            existingId != null -> uiStateSource.emit(
                getCatalogUseCase.fetchCatalogBlocks(
                    url = buildCatalogUrlUseCase.build(
                        appConfig = config,
                        queryType = catalogQueryType,
                        multipackId = existingId
                    ),
                    currentMultipackId = existingId,
                    appConfig = config
                )
            )

            else -> mutableUiState.emit(
                ErrorState(
                    reason = resourcesProvider.getString(R.string.error_type),
                    error = CatalogState(listOf(catalogErrorUiMapper.map { onRetry() }))
                )
            )
        }
    }
