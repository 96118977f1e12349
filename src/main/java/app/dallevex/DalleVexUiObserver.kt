package app.dallevex

import android.support.v4.media.session.b_2
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import uimodel.GenderListData
import uimodel.GenderMenuData
import uimodel.GenderMenuError

/**
 * Turns each UiBase state into adapter, item padding and loader-view calls on the fragment.
 */
internal class DalleVexUiObserver(
    private val fragment: DalleVexFragment
) {
    fun emit(uiState: UiBase) {
        when (uiState) {
            is DataWrapper<*> -> {
                b_2.Z(fragment.binding.loaderView)

                // The payload must be GenderListData, or the cast throws ClassCastException.
                val data = uiState.data as GenderListData
                fragment.adapter.submitListKeepingState(data.items)
                fragment.updateItemPadding(data.items)
            }
            is ErrorState -> {
                b_2.Z(fragment.binding.loaderView)

                // The error may be null: padding then gets an empty list while the adapter gets
                // null.
                val genderMenuError: GenderMenuError? = uiState.error as GenderMenuError?
                fragment.updateItemPadding(genderMenuError?.genders() ?: emptyList())
                fragment.adapter.submitListKeepingState(genderMenuError?.genders())
            }
            is LoadingState -> {
                // Loading empties the list and drops saved item states before any new result
                // arrives.
                fragment.adapter.submitListKeepingState(emptyList())
                fragment.adapter.clearSavedStates()

                b_2.j0(fragment.binding.loaderView)
            }
        }
    }

    fun onGenderMenuData(genderMenuData: GenderMenuData?) {
        // Null menu data leaves the header menu's data and listener unchanged.
        if (genderMenuData != null) {
            fragment.binding.header.genderMenu.setData(genderMenuData)
            fragment.binding.header.genderMenu.setListener(fragment)
        }
    }

    fun onSearchText(text: String) {
        fragment.viewModel.search(text, true)
    }
}
