/*
 * Builds the channel-pack settings binding from a root that must be a ConstraintLayout holding the
 * ComposeView composeViewSettingsSelroDor; without that child it throws a NullPointerException
 * naming the id.
 */
package app.selrodor

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.common.ViewFinder
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentSettingsChannelPackBinding

internal object SettingsSelroDorBinder : (View) -> FragmentSettingsChannelPackBinding {

    override fun invoke(view: View): FragmentSettingsChannelPackBinding {
        val composeViewSettingsSelroDor = ViewFinder.findChildViewById(view, R.id.composeViewSettingsSelroDor) as ComposeView?

        return if (composeViewSettingsSelroDor != null) {
            FragmentSettingsChannelPackBinding(
                view as ConstraintLayout,
                composeViewSettingsSelroDor
            )
        } else {
            // Resolved only on failure, so a successful bind never looks up the resource name.
            val resourceName = view.resources.getResourceName(R.id.composeViewSettingsSelroDor)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
