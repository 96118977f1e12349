package explorer

import com.ldf.tele7.domain.model.appconfig.Menu

/** The sheet that the explorer screen shows over its blocks; a new state closes the open one. */
sealed interface ModalState {
    /** The rubric picker, listing the app config's menus. */
    data class MenuPickerState(val menu: List<Menu>) : ModalState
}
