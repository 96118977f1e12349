/*
 * Binds the rate-app sheet layout by hand: it looks up each required child by id and builds the
 * binding from the root, both buttons and the rating bar. If a child is missing, it throws with
 * the resource name of the first one absent. The fragment uses the shared BINDER instance.
 */
package app.ui.rateapp

import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentRateAppBottomSheetBinding

class RateAppBottomSheetBinder : (View) -> FragmentRateAppBottomSheetBinding {

    override fun invoke(root: View): FragmentRateAppBottomSheetBinding {
        // Id of the view being looked up, reported if that view is missing.
        var id: Int
        // Each lookup stores its id before searching, so a null result leaves the labelled run
        // early with id naming that view; when all are found the method returns from inside the
        // block and the code after it never runs.
        run missingId@{
            id = R.id.button_negative
            val buttonNegative: MaterialButton = ViewBindings.findChildViewById(root, id) ?: return@missingId
            id = R.id.button_submit
            val buttonSubmit: MaterialButton = ViewBindings.findChildViewById(root, id) ?: return@missingId
            id = R.id.rating_bar
            val ratingBar: AppCompatRatingBar = ViewBindings.findChildViewById(root, id) ?: return@missingId
            id = R.id.text_description
            val textDescription: MaterialTextView = ViewBindings.findChildViewById(root, id) ?: return@missingId
            id = R.id.text_title
            val textTitle: MaterialTextView = ViewBindings.findChildViewById(root, id) ?: return@missingId
            // The root must be a ConstraintLayout; any other root type makes this cast throw
            // ClassCastException.
            return FragmentRateAppBottomSheetBinding(
                root as ConstraintLayout, buttonNegative, buttonSubmit, ratingBar
            )
        }
        // Reached only after a failed lookup; getResourceName gives the full package:type/entry
        // name of the id left in id.
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    companion object {
        val BINDER: RateAppBottomSheetBinder = RateAppBottomSheetBinder()
    }
}
