package app.tvgrid

import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import bindings.ViewBindingHelper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import app.ui.binding.FragmentTvGridBinding
import app.ui.binding.GenderFilterBinding

/**
 * Builds the TV grid binding. A required view that is missing throws a NullPointerException naming
 * its resource ID, so a partial binding is never returned.
 */
object TvGridBindingFactory : (View) -> FragmentTvGridBinding {
    override fun invoke(view: View): FragmentTvGridBinding {
        // The layout root must be a CoordinatorLayout. Any other root type fails here with a
        // ClassCastException.
        val rootView = view as CoordinatorLayout
        // `id` is reassigned before each top-level lookup. The shared throw at the end can then
        // report whichever lookup failed.
        var id = R.id.progressBar
        val progressBar = ViewBindingHelper.findChildViewById(view, id) as LottieAnimationView?
        if (progressBar != null) {
            id = R.id.sheetFilters
            val sheetView = ViewBindingHelper.findChildViewById(view, id)
            if (sheetView != null) {
                // Views of the filter sheet are looked up inside the sheet itself
                val id3 = R.id.btnClose
                // Sheet children throw at once with their own ID, so a missing sheet child never
                // reaches the shared throw below.
                val btnClose = ViewBindingHelper.findChildViewById(sheetView, id3) as ImageButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id3)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id4 = R.id.btnReset
                val btnReset = ViewBindingHelper.findChildViewById(sheetView, id4) as MaterialTextView?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id4)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id5 = R.id.btnSelect
                // btnSelect, radioGroupGender and radioGroups are only checked for presence. The
                // result is discarded and they are not part of the binding.
                ViewBindingHelper.findChildViewById(sheetView, id5) as ConstraintLayout?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id5)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id6 = R.id.content
                val content = ViewBindingHelper.findChildViewById(sheetView, id6) as ImageButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id6)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id7 = R.id.radioButtonGenderBoth
                val radioButtonGenderBoth = ViewBindingHelper.findChildViewById(sheetView, id7) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id7)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id8 = R.id.radioGroupGender
                ViewBindingHelper.findChildViewById(sheetView, id8) as RadioGroup?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id8)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id9 = R.id.radioButtonGenderFemale
                val radioButtonGenderFemale = ViewBindingHelper.findChildViewById(sheetView, id9) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id9)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id10 = R.id.radioButtonGenderMale
                val radioButtonGenderMale = ViewBindingHelper.findChildViewById(sheetView, id10) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id10)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id11 = R.id.radioGroups
                ViewBindingHelper.findChildViewById(sheetView, id11) as HorizontalScrollView?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id11)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id12 = R.id.radioButtonGenders
                val radioButtonGenders = ViewBindingHelper.findChildViewById(sheetView, id12) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id12)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val id13 = R.id.toolbarLayout
                val toolbarLayout = ViewBindingHelper.findChildViewById(sheetView, id13) as CollapsingToolbarLayout?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(id13)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                // The sheet view must itself be an AppBarLayout. If it is another type, this fails
                // with a ClassCastException rather than the missing-view error.
                val appBarLayout = sheetView as AppBarLayout
                val sheetFilters = GenderFilterBinding(
                    appBarLayout,
                    btnClose,
                    btnReset,
                    content,
                    radioButtonGenderBoth,
                    radioButtonGenderFemale,
                    radioButtonGenderMale,
                    radioButtonGenders,
                    toolbarLayout,
                    appBarLayout
                )
                id = R.id.framelayout
                // framelayout must exist but is not stored. The binding is returned only when
                // progressBar, sheetFilters and framelayout were all found.
                if (ViewBindingHelper.findChildViewById(view, id) as ConstraintLayout? != null) {
                    return FragmentTvGridBinding(rootView, progressBar, sheetFilters)
                }
            }
        }
        // Reached when progressBar, sheetFilters or framelayout is absent. `id` still holds the ID
        // of the lookup that failed.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
