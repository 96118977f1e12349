/*
 * Holds the full country list and a state flow of rows built from it. The list is read once, at
 * construction. The init block publishes every country as a row, and filtering later replaces the
 * flow's value from outside.
 */
package app.countryedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.flow.CountryListProvider
import app.uimapper.CountryUiMapper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EditCountryViewModel @Inject constructor(
    getFullCountryListUseCase: CountryListProvider,
    val countryUiMapper: CountryUiMapper
) : ViewModel() {
    val countriesFlow = MutableStateFlow(emptyList<EditCountryViewItem>())
    val countriesState = countriesFlow.asStateFlow()
    val countries = getFullCountryListUseCase()

    /**
     * Runs after the property initializers above, so countries and countriesFlow are already set.
     */
    init {
        viewModelScope.launch {
            countriesFlow.emit(countries.map { country ->
                countryUiMapper.mapCountry(country, false)
            })
        }
    }
}
