/*
 * Reads the video and player ids from the screen's saved arguments during construction and
 * publishes them at once, wrapped in a DataWrapper, on uiEvents. A second flow carries player
 * lifecycle events. The player listener and initPlayer write to it through the public mutable
 * flows. Both listeners are created once per view model.
 */
package app.dailymotion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ldf.tele7.ui.DataWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import navigation.Navigator

class DailymotionViewModel(val navigator: Navigator, savedStateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Starts as null, but because init runs after this initializer, it already holds the wrapped
     * ids when construction ends.
     */
    val mutableUiEvents: MutableStateFlow<Any?> = MutableStateFlow(null)

    @JvmField
    val uiEvents: StateFlow<Any?> = mutableUiEvents.asStateFlow()
    /**
     * The state flow holds DailymotionEvent.none until the player is created or reports an error.
     */
    val mutableStateEvents: MutableStateFlow<DailymotionEvent> = MutableStateFlow(DailymotionEvent.none)

    @JvmField
    val stateEvents: StateFlow<DailymotionEvent> = mutableStateEvents.asStateFlow()

    @JvmField
    val playerListener: DailymotionPlayerListener = DailymotionPlayerListener(this)

    @JvmField
    val videoListener: DailymotionVideoListener = DailymotionVideoListener()

    init {
        // Throws if either id is absent, so the view model cannot be built without both arguments.
        val args = DailymotionFragmentArgs.fromSavedStateHandle(savedStateHandle)
        val dailymotionUIData = DailymotionUIData(args.dailymotionVideoId, args.dailymotionPlayerId)
        mutableUiEvents.value = DataWrapper(dailymotionUIData)
    }
}
