/*
 * Publishes the home-page settings screen. Construction sets a loading state if none exists, then
 * loads the stored starting point and the list of options and publishes them together.
 * SaveStartingPointAction reuses loadStartingPoint and writes _state directly after saving, so
 * both paths publish the same DataWrapper shape.
 */
package ui.startingpoint

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.PianoTrackingManager
import app.entrypoint.EntryPointListProvider
import app.settings2.HomepageSaver
import app.settings2.StartingPointReader
import app.startingpoint.StartingPointData
import app.flow.UiStateFlows
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.LoadingState
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.Navigator

class StartingPointViewModel(
    private val modalNavigator: Navigator,
    internal val saveStartingPointUseCase: HomepageSaver,
    internal val getStartingPointUseCase: StartingPointReader,
    internal val startingPointRadioButtonMapper: EntryPointListProvider,
    internal val pianoTracking: PianoTrackingManager
) : ViewModel() {

    internal val _state = UiStateFlows.create<UiBase>()
    val state = _state.asStateFlow()

    init {
        // Show the loading state only if nothing was published yet
        _state.compareAndSet(null, LoadingState())
        // Runs on viewModelScope, so the load is cancelled along with the view model.
        viewModelScope.launch {
            _state.value = loadStartingPoint()
        }
    }

    /**
     * Reads the stored type before building the options. Both come back in one StartingPointData,
     * so the screen receives the current selection and the choices at once.
     */
    suspend fun  loadStartingPoint(): DataWrapper<StartingPointData> {
        val startingPointType = getStartingPointUseCase.readStartingPoint()
        val startingPoints = startingPointRadioButtonMapper.invoke()
        return DataWrapper(StartingPointData(startingPointType, startingPoints))
    }
}
