/*
 * Turns the inflated tv grid root view, which must be a CoordinatorLayout, into a
 * FragmentTvGridBinding by finding every required child by ID. The top-level lookups run in the
 * order progress bar, filter sheet, frame layout. While they run, id holds the ID being checked,
 * so one shared throw at the end can name the first view that is absent. Children of the filter
 * sheet are searched inside the sheet and throw at once when missing. They are then wrapped in a
 * GenderFilterBinding, which the outer binding receives along with the root and the progress bar.
 */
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

object TvGridBindingFactory : (View) -> FragmentTvGridBinding {
    /**
     * The root cast happens before any lookup, so a root of another type throws ClassCastException
     * rather than the missing-view NullPointerException.
     */
    override fun invoke(view: View): FragmentTvGridBinding {
        val rootView = view as CoordinatorLayout
        // id is reassigned before each top-level lookup; if that lookup fails, the nested ifs are
        // skipped and control falls to the throw at the end with id still naming that view.
        var id = R.id.progressBar
        val progressBar = ViewBindingHelper.findChildViewById(view, id) as LottieAnimationView?
        if (progressBar != null) {
            id = R.id.sheetFilters
            // Example: the progress bar is found but the sheet is absent, so id is now
            // R.id.sheetFilters, this test fails, and the final message names the sheetFilters
            // resource.
            val sheetView = ViewBindingHelper.findChildViewById(view, id)
            if (sheetView != null) {
                // Views of the filter sheet are looked up inside the sheet itself
                val btnCloseId = R.id.btnClose
                // btnClose is the first child checked, so a sheet missing several children reports
                // btnClose before any later ones.
                val btnClose = ViewBindingHelper.findChildViewById(sheetView, btnCloseId) as ImageButton?
                    ?: run {
                        // Resource names are resolved through the sheet's resources, and only when
                        // a view is missing, so the success path does no name lookups.
                        val missingId = sheetView.resources.getResourceName(btnCloseId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val btnResetId = R.id.btnReset
                val btnReset = ViewBindingHelper.findChildViewById(sheetView, btnResetId) as MaterialTextView?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(btnResetId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val btnSelectId = R.id.btnSelect
                ViewBindingHelper.findChildViewById(sheetView, btnSelectId) as ConstraintLayout?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(btnSelectId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val contentId = R.id.content
                val content = ViewBindingHelper.findChildViewById(sheetView, contentId) as ImageButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(contentId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val radioButtonGenderBothId = R.id.radioButtonGenderBoth
                val radioButtonGenderBoth = ViewBindingHelper.findChildViewById(sheetView, radioButtonGenderBothId) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(radioButtonGenderBothId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val radioGroupGenderId = R.id.radioGroupGender
                ViewBindingHelper.findChildViewById(sheetView, radioGroupGenderId) as RadioGroup?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(radioGroupGenderId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val radioButtonGenderFemaleId = R.id.radioButtonGenderFemale
                val radioButtonGenderFemale = ViewBindingHelper.findChildViewById(sheetView, radioButtonGenderFemaleId) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(radioButtonGenderFemaleId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val radioButtonGenderMaleId = R.id.radioButtonGenderMale
                val radioButtonGenderMale = ViewBindingHelper.findChildViewById(sheetView, radioButtonGenderMaleId) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(radioButtonGenderMaleId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val radioGroupsId = R.id.radioGroups
                ViewBindingHelper.findChildViewById(sheetView, radioGroupsId) as HorizontalScrollView?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(radioGroupsId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val radioButtonGendersId = R.id.radioButtonGenders
                val radioButtonGenders = ViewBindingHelper.findChildViewById(sheetView, radioButtonGendersId) as MaterialRadioButton?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(radioButtonGendersId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                val toolbarLayoutId = R.id.toolbarLayout
                val toolbarLayout = ViewBindingHelper.findChildViewById(sheetView, toolbarLayoutId) as CollapsingToolbarLayout?
                    ?: run {
                        val missingId = sheetView.resources.getResourceName(toolbarLayoutId)
                        throw NullPointerException("Missing required view with ID: $missingId")
                    }
                // The sheet itself must be an AppBarLayout; it fills both the first and the last
                // constructor slots of GenderFilterBinding.
                val appBarLayout = sheetView as AppBarLayout
                // Every argument is non-null here because each missing child has already thrown
                // above.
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
                // The frame layout is searched in the root after the sheet is fully bound;
                // returning here requires all three top-level views to exist.
                id = R.id.framelayout
                if (ViewBindingHelper.findChildViewById(view, id) as ConstraintLayout? != null) {
                    return FragmentTvGridBinding(rootView, progressBar, sheetFilters)
                }
            }
        }
        // Reached only when a top-level lookup returned null; the message names whichever ID id
        // last held, for example R.id.framelayout when only that view is absent.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
}
