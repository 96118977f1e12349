/*
 * Shows a filterable country list as a bottom sheet and reports the chosen country. Typing,
 * tapping a row and each new list from the view model all go to EditCountryHandler instances, each
 * fixed to one action by its id. Those handlers read this fragment's viewModel, editCountryAdapter
 * and selectionListener.
 */
package app.countryedit

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.flow.collectInViewLifecycle
import app.ui.binding.FragmentCountryBottomSheetBinding
import com.ldf.tele7.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EditCountryFragment : Hilt_EditCountryFragment<FragmentCountryBottomSheetBinding>(
    CountryBottomSheetBinder,
    R.layout.fragment_country_bottom_sheet
) {

    /**
     * Assigned in onViewCreated before list collection starts, because the list handler submits to
     * it.
     */
    lateinit var editCountryAdapter: EditCountryAdapter
    val viewModel by viewModels<EditCountryViewModel>()

    /**
     * When null, a tapped row still closes the sheet but reports nothing.
     */
    var selectionListener: CountryEditListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_TeleRadio_BottomSheetDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must exist before collection begins below, since the first emitted list goes
        // straight to it.
        editCountryAdapter = EditCountryAdapter(EditCountryHandler(this, EditCountryHandler.C_COUNTRY_SELECTED))
        with(binding) {
            text.setTextChangeListener(EditCountryHandler(this@EditCountryFragment, EditCountryHandler.C_COUNTRY_CHANGED))
            with(recyclerView) {
                adapter = this@EditCountryFragment.editCountryAdapter
            }
        }

        with(viewModel) {
            collectInViewLifecycle(
                countriesState,
                EditCountryHandler(this@EditCountryFragment, EditCountryHandler.C_COUNTRY_LIST_STATE_CHANGED)
            )
        }
    }
}
