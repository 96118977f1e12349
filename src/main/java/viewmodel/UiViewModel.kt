package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fetchstate.Online
import app.fetchstate.Success
import app.tvgrid2.GetTvGridAllUseCase
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The main activity's navigation state: the destination on screen, and the bottom-bar
 * destinations that deep links ask the activity to select, and where the offline TV grid fetch
 * that the activity runs at its start stands.
 */
class UiViewModel(getTvGridAllUseCase: GetTvGridAllUseCase) : ViewModel() {

    private val mutableDestination = MutableStateFlow<NavDestination?>(null)
    val destination: StateFlow<NavDestination?> = mutableDestination.asStateFlow()

    private val mutableDeepLinkSelection = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    val deepLinkSelectionFlow: SharedFlow<Int> = mutableDeepLinkSelection.asSharedFlow()

    /** Where the screens' shared data fetch stands; the TV grid reloads on Empty, Failed or Refreshing. */
    val fetchStateFlow = MutableStateFlow<FetchState>(Idle)

    init {
        // The offline grid's states, as the screens read them: the remote grid or the restored
        // offline grid asks the TV grid to load again, and so does a failure.
        viewModelScope.launch {
            getTvGridAllUseCase().collect { state ->
                fetchStateFlow.value = when (state) {
                    Online, Success -> Refreshing
                    app.fetchstate.Loading -> Loading
                    else -> Failed
                }
            }
        }
    }

    fun onDestinationChanged(destination: NavDestination) {
        mutableDestination.value = destination
    }

    /** Opens the destination unless it is already on screen. */
    fun selectDestination(navController: NavController, destinationId: Int) {
        if (navController.currentDestination?.id != destinationId) {
            navController.navigate(destinationId)
        }
    }
}
