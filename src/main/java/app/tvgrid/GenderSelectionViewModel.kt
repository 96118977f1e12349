/*
 * Holds the genre choices for the grid filter sheet. init loads the available format ids and maps
 * them, together with the current selection, into uiStateWrapper. observeGenderSelection then
 * sends the selection, sends a reset event and reloads that state.
 */
package app.tvgrid

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.tvgrid2.FormatIdsProvider
import state.AvailableSelectedGenders
import tvgrid.TvGridGenderFilterMapper

class GenderSelectionViewModel(
    private val getAvailableGendersUseCase: FormatIdsProvider,
    private val tvGridGenderAvailableSelectedUiMapper: TvGridGenderFilterMapper,
) : ViewModel() {

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped, and with a
     * collector, emit suspends until the event is taken.
     */
    private val filterEvents = MutableSharedFlow<GenderFilterEvent>()

    val filterEventsFlow = filterEvents.asSharedFlow()

    /** The genres picked in the sheet, which the grid filters by. */
    val selectedGenders = MutableStateFlow<List<GenderSelection>>(emptyList())

    private val _uiState =
        MutableStateFlow(AvailableSelectedGenders(emptyList()))
    val uiStateWrapper = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            loadAvailableGenders()
        }
    }

    private suspend fun loadAvailableGenders() {
        val availableGenders = getAvailableGendersUseCase.getFormatIds()
        val uiModel = tvGridGenderAvailableSelectedUiMapper(
            availableGenders,
            selectedGenders.value
        )
        _uiState.emit(uiModel)
    }

    suspend fun resetGenderSelection() {
        filterEvents.emit(GenderFilterReset)
    }

    suspend fun emitGenderList(genders: ArrayList<GenderSelection>){
        selectedGenders.emit(genders)
    }

    /**
     * The selection event goes out before the reset event, and selectedGenders itself is not
     * cleared, so the reload maps the same selection.
     */
    suspend fun observeGenderSelection() {
        filterEvents.emit(SelectedGenders(selectedGenders.value))
        resetGenderSelection()
        loadAvailableGenders()
    }
}
