/*
 * Binds the contact dialog layout by hand, returning a binding of the root and its two buttons. If
 * a required view is missing, it throws with that view's resource name. RateAppContactFragment
 * uses the BINDER instance.
 */
package app.ui.rateapp

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentRateAppContactBinding

class RateAppContactBinder : (View) -> FragmentRateAppContactBinding {

    override fun invoke(root: View): FragmentRateAppContactBinding {
        // Id of the view being looked up, reported if that view is missing.
        var id: Int
        // Setting id before every lookup lets the early return@missingId leave that view's id
        // behind for the error; a complete set returns the binding from inside the block.
        run missingId@{
            id = R.id.button_negative
            val buttonNegative: MaterialButton = ViewBindings.findChildViewById(root, id) ?: return@missingId
            id = R.id.button_positive
            val buttonPositive: MaterialButton = ViewBindings.findChildViewById(root, id) ?: return@missingId
            id = R.id.text_title
            val textTitle: MaterialTextView = ViewBindings.findChildViewById(root, id) ?: return@missingId
            // The root is cast to ConstraintLayout; any other root type throws ClassCastException.
            return FragmentRateAppContactBinding(
                root as ConstraintLayout, buttonNegative, buttonPositive
            )
        }
        // Reached only when a lookup returned null; getResourceName gives the package:type/entry
        // form of that id.
        val missingId: String = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }
    companion object {
        /** Holds no state; the fragment binds its view through this one instance. */
        val BINDER: RateAppContactBinder = RateAppContactBinder()
    }
}
