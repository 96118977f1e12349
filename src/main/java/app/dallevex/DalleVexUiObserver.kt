/*
 * Adapts values pushed by an observer into updates of one DalleVexFragment. Each instance is fixed
 * to a single kind, and every call casts the value for that kind. It then drives the fragment's
 * genre menu, its list adapter and padding, or its view model's search.
 */
package app.dallevex

import android.support.v4.media.session.b_2
import com.ldf.tele7.ui.DataWrapper
import com.ldf.tele7.ui.ErrorState
import com.ldf.tele7.ui.LoadingState
import com.ldf.tele7.ui.UiBase
import com.ldf.tele7.ui.feature.dallevex.DalleVexFragment
import ba.ExplorerContentUi
import genres.GenderMenuData
import ba.ExplorerErrorUi
import media.MediaEntry

internal class DalleVexUiObserver(
    private val fragment: DalleVexFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    // kind picks the job: 0 takes the genre menu data, 1 a UI state and 2 the search text.
    override fun invoke(value: Any?) {
        // Any kind other than 0 or 1 takes the search-text branch, where a null or non-String
        // value makes the cast throw.
        when (kind) {
            0 -> onGenderMenuData(value as GenderMenuData?)
            1 -> emit(value as UiBase)
            else -> onSearchText(value as String)
        }
    }

    fun emit(uiState: UiBase) {
        when (uiState) {
            is DataWrapper<*> -> {
                b_2.Z(fragment.binding.loaderView)

                // The payload must be ExplorerContentUi, or the cast throws ClassCastException.
                val data = uiState.data as ExplorerContentUi
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.submitListKeepingState(data.items as List<MediaEntry>)
                fragment.updateListPadding(data.items)
            }
            is ErrorState -> {
                b_2.Z(fragment.binding.loaderView)

                // A null error payload gives an empty padding input and submits a null list to the
                // adapter.
                val genderMenuError: ExplorerErrorUi? = uiState.error as ExplorerErrorUi?
                fragment.updateListPadding(genderMenuError?.errors ?: emptyList<Any>())
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.submitListKeepingState(genderMenuError?.errors as List<MediaEntry>?)
            }
            is LoadingState -> {
                // The list is emptied first and its saved states cleared after, so loading starts
                // with no rows and no kept state.
                fragment.adapter.submitListKeepingState(emptyList())
                fragment.adapter.clearSavedStates()

                b_2.j0(fragment.binding.loaderView)
            }
        }
    }

    fun onGenderMenuData(genderMenuData: GenderMenuData?) {
        // A null menu leaves the header untouched; otherwise the data is set before the fragment
        // becomes its listener.
        if (genderMenuData != null) {
            fragment.binding.header.genderMenu.setData(genderMenuData)
            fragment.binding.header.genderMenu.setListener(fragment)
        }
    }

    /**
     * The flag passed with every text change is always true.
     */
    fun onSearchText(text: String) {
        fragment.viewModel.onSearchTextChanged(text, true)
    }
}
