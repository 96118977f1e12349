package explorer.mapping

import app.errors.ApiError
import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.resources.ResourcesProvider
import com.ldf.tele7.R
import com.ldf.tele7.domain.model.appconfig.AppConfig
import com.ldf.tele7.domain.model.block.BlockLastNews
import com.ldf.tele7.ui.ExplorerUiState
import explorer.NoExplorerData
import explorer.items.ExplorerListItem
import explorer.uimapper.ExplorerCallback
import app.explorer.actions.ActionButtonMapper
import app.explorer.actions.ListingBlocksMapper
import com.ldf.tele7.domain.model.block.Block
import app.explorer.ExplorerView

/**
 * RESPONSABILITÉ : Traduit le résultat brut de l'API en ExplorerUiState interne.
 * - Extrait le titre de la rubrique dynamiquement selon l'ID passé
 * - Gère les cas d'erreur de manière centralisée
*/
class ExplorerUiStateMapper(
    private val resourcesProvider: ResourcesProvider,
    private val explorerErrorUiMapper: ActionButtonMapper,
    private val newsListUiMapper: ListingBlocksMapper
) : (AppConfig?, ApiResult, Int, ExplorerView, String?, Boolean, List<String>) -> ExplorerUiState {
    /**
     * Any null config or ApiError wins over every other input and yields the error state with a
     * single back-to-explorer button.
     */
    override fun invoke(
        config: AppConfig?,
        explorerState: ApiResult,
        rubricId: Int,
        listener: ExplorerView,
        sportsData: String?,
        weatherData: Boolean,
        bookmarks: List<String>
    ): ExplorerUiState {
        // --- CAS D'ERREUR PRIORITAIRE ---
        if (config == null || explorerState is ApiError) {
            val body = NoExplorerData(
                listOf(
                    explorerErrorUiMapper(
                        ExplorerCallback.BackToExplorer(listener)
                    )
                )
            )
            return ExplorerUiState.Error(resourcesProvider.getString(R.string.error_explorer), body)
        }

        // Past the early return, config is non-null; only AppConfigSuccess builds content, and any
        // other result becomes an untranslated error.
        return when (explorerState) {
            is AppConfigSuccess -> {
                val blocks = explorerState.data as List<Block>
                /**
                 * --- STRATÉGIE DE NOMMAGE DYNAMIQUE ---
                 * 1. ID Spécifique : nom de la rubrique correspondante dans le config.
                 * 2. Défaut / Fallback : Utilisation du titre du premier bloc de type BlockLastNews.
                 */
                val titleValue = config.rubric.find { it.id == rubricId }?.name
                    ?: blocks.filterIsInstance<BlockLastNews>().firstOrNull()?.title.orEmpty()

                // isBookmarked is always false here, and a null sportsData is passed on as an
                // empty string.
                val listingBlocks = newsListUiMapper(
                    config,
                    blocks,
                    listener,
                    rubricId,
                    titleValue,
                    false,
                    sportsData.orEmpty(),
                    weatherData,
                    bookmarks
                )

                // The header reuses the same title given to the listing blocks, so both always
                // match.
                ExplorerUiState.Content(ExplorerListItem(title = titleValue, listingBlocks = listingBlocks))
            }

            else -> ExplorerUiState.Error("Not handled state", null)
        }
    }
}
