/*
 * Binds an ErrorItem into an error row. The label, button text and click action come from the
 * item, ErrorItemBackdrop draws the backdrop, and the row's height is set from the full screen
 * height. The binding must be a ConstraintComposeActionBinding, otherwise the cast throws
 * ClassCastException.
 */
package items

import app.banner.BasePageHolder
import app.navigation2.ErrorItemBackdrop
import app.tvgrid.viewitem.ErrorItem
import app.ui.binding.ConstraintComposeActionBinding
import android.content.res.Resources
import androidx.viewbinding.ViewBinding

class FullScreenStepViewHolder(
    binding: ViewBinding,
) : BasePageHolder<ViewBinding>(binding) {

    fun bind(
        errorItem: ErrorItem
    ) {
        val binding = this.binding as ConstraintComposeActionBinding

        with(binding) {
            textView.text = errorItem.label
            button.apply {
                text = errorItem.buttonLabel
                setOnClickListener { errorItem.clickAction() }
            }
            composeView.setContent {
                ErrorItemBackdrop(errorItem)
            }
            root.apply {
                val layoutParams = layoutParams!!
                // The height comes from the system display metrics, not from the parent, so a 2400
                // px display gives 2400 - 720 = 1680 px.
                val heightPixels = Resources.getSystem().displayMetrics.heightPixels
                // Leaves 30% of the screen height free
                layoutParams.height = heightPixels - (heightPixels * 0.3).toInt()
                this.layoutParams = layoutParams
            }
        }
    }
}
