/*
 * Turns an inflated delete-account sheet root into its binding by finding two required buttons in
 * turn and casting the root to LinearLayout; a missing button ends the search with a
 * NullPointerException.
 */
package app.account.ui

import android.view.View
import android.widget.LinearLayout
import app.ui.common.ViewFinder
import com.google.android.material.button.MaterialButton
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentDeleteAccountBottomSheetBinding

internal object DeleteAccountBindingBinder : (View) -> FragmentDeleteAccountBottomSheetBinding {

    override fun invoke(view: View): FragmentDeleteAccountBottomSheetBinding {
        // Id reported when a required child view is missing
        var missingId = R.id.btnCancel
        val btnCancel = ViewFinder.findChildViewById(view, R.id.btnCancel) as MaterialButton?
        if (btnCancel != null) {
            // Moved on only after the cancel button is found, so with it present but viewSubhead
            // absent the message names viewSubhead, not btnCancel.
            missingId = R.id.viewSubhead
            val viewSubhead = ViewFinder.findChildViewById(view, R.id.viewSubhead) as MaterialButton?
            if (viewSubhead != null) {
                return FragmentDeleteAccountBottomSheetBinding(view as LinearLayout, btnCancel, viewSubhead)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
