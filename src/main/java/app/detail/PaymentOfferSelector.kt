/*
 * Switches the selected season in the detail screen state and loads its episodes when needed. It
 * returns without change unless the state is a DataWrapper, the config is AppConfigSuccess, the
 * detail is a SeasonSelection and a season matches seasonId. A season that already holds a full
 * episode list is selected at once. Otherwise the screen first shows that season with an empty
 * list, then shows the use case's result.
 */
package app.detail

import app.errors.ApiResult
import app.errors.AppConfigSuccess
import app.model.view.FullEpisodeListWrapper
import app.model.view.ListContent
import app.model.view.SeasonSelection
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.UiBase

class PaymentOfferSelector(
    private val uiState: UiBase,
    private val appConfigState: ApiResult,
    private val viewModel: DetailProgramViewModel,
    private val seasonId: String
) {
    suspend fun invoke() {
        // Writes go to this state holder, while reads come from the uiState snapshot passed to the
        // constructor.
        val channel = viewModel.uiState

        val wrapper = uiState as? DataWrapper ?: return
        val appConfigSuccess = appConfigState as? AppConfigSuccess ?: return
        // Shadows the constructor's uiState, so from here uiState is the unwrapped screen data.
        val uiState = wrapper.data
        val detail = (uiState.detail as? SeasonSelection) ?: return

        // 1) trouver la saison
        val seasonSelected = detail.seasonList.firstOrNull { it.seasonId == seasonId } ?: return

        // 2) si déjà chargée, on bascule
        if (seasonSelected.stateEpisodeList is FullEpisodeListWrapper) {
            val updated = detail.withSeasonSelected(seasonSelected)
            val newState = DataWrapper(uiState.copy(detail = updated))
            channel.value = newState
            return
        }

        // 3) sinon on charge via UseCase
        // Met d’abord l’UI en loading pour cette saison
        val loadingSeason = seasonSelected.withStateEpisodeList(ListContent.Empty)
        val loadingDetail = detail.withSeasonSelected(loadingSeason)
        channel.value = DataWrapper(uiState.copy(detail = loadingDetail))

        // The use case gets the original wrapper, not the loading state, so its result is built
        // from the state before the empty season was shown.
        val finalState =
            this.viewModel.getEpisodeListForSeasonUseCase.mapEpisodeListWithSeason(
                wrapper,
                appConfigSuccess,
                seasonSelected,
            )
        channel.value = finalState
    }
}
