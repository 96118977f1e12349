/*
 * Builds the gender selection binding from a root view by finding the cancel button, the chip
 * group and the confirm button by ID. A missing one throws NullPointerException naming its
 * resource, and the root must be a ConstraintLayout.
 */
package app.tvgrid

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import bindings.ViewBindingHelper
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.ldf.tele7.R
import app.ui.binding.FragmentTvGridGenderSelectionBinding

object TvGridGenderBinder : (View) -> FragmentTvGridGenderSelectionBinding {
    override fun invoke(view: View): FragmentTvGridGenderSelectionBinding {
        val btnCancel = R.id.btnCancel
        val btnConfirm = R.id.btnConfirm
        val chipGroupGenders = R.id.chipGroupGenders
        // Lookups run cancel, chips, confirm, so when several views are absent the error names the
        // cancel button first, whatever order the IDs are declared in above.
        val cancelButton = ViewBindingHelper.findChildViewById(view, btnCancel) as MaterialButton?
            ?: run {
                val id = view.resources.getResourceName(btnCancel)
                throw NullPointerException("Missing required view with ID: $id")
            }
        val genderChips = ViewBindingHelper.findChildViewById(view, chipGroupGenders) as ChipGroup?
            ?: run {
                val id = view.resources.getResourceName(chipGroupGenders)
                throw NullPointerException("Missing required view with ID: $id")
            }
        val confirmButton = ViewBindingHelper.findChildViewById(view, btnConfirm) as MaterialButton?
            ?: run {
                val id = view.resources.getResourceName(btnConfirm)
                throw NullPointerException("Missing required view with ID: $id")
            }
        // The root cast comes after all lookups, so a missing child is reported before a wrong
        // root type.
        return FragmentTvGridGenderSelectionBinding(
            view as ConstraintLayout,
            cancelButton,
            genderChips,
            confirmButton
        )
    }
}
