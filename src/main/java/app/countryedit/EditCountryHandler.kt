/*
 * Turns the country sheet's callbacks into actions on its fragment, choosing the action by the id
 * given at construction. A text change filters the view model's list into countriesFlow. The
 * fragment collects that flow and routes each value back here as a new list for the adapter.
 */
package app.countryedit

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditCountryHandler(
    private val fragment: EditCountryFragment,
    private val methodId: Int,
) : (Any) -> Unit {
    companion object {
        const val C_COUNTRY_SELECTED = 0
        const val C_COUNTRY_CHANGED = 1
        const val C_COUNTRY_LIST_STATE_CHANGED = 2
    }

    override fun invoke(value: Any) {
        when (methodId) {
            // A code with no matching country skips the listener, but the sheet is dismissed
            // either way.
            C_COUNTRY_SELECTED -> (value as EditCountryViewItem).id.let { countryId ->
                fragment.viewModel.countries.firstOrNull { it.code == countryId }?.let { country ->
                    fragment.selectionListener?.onSelected(country)
                }
                fragment.dismissAllowingStateLoss()
            }

            C_COUNTRY_CHANGED -> (value as String).let { filter ->
                with(fragment) {
                    viewModel.let { viewModel ->
                        viewModel.viewModelScope.launch {
                            // Matching is a case-insensitive substring test, so an empty filter
                            // brings back the full list.
                            viewModel.countriesFlow.emit(viewModel.countries
                                .filter { it.name.contains(filter, ignoreCase = true) }
                                .map { viewModel.countryUiMapper.mapCountry(it, false) })
                        }
                    }
                }
            }

            else -> (value as List<EditCountryViewItem>).let { countryList ->
                fragment.editCountryAdapter.submitListKeepingState(countryList)
            }
        }
    }
}
