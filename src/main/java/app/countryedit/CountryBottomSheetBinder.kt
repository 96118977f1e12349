/*
 * Supplies the function that turns the bottom sheet's inflated view into its typed binding.
 */
package app.countryedit

import android.view.View
import app.ui.binding.FragmentCountryBottomSheetBinding

object CountryBottomSheetBinder : (View) -> FragmentCountryBottomSheetBinding {
    override fun invoke(view: View) = FragmentCountryBottomSheetBinding.bind(view)
}
