/*
 * Builds a ConstraintComposeBinding from a root view that must be a ConstraintLayout, by finding
 * its compose top app bar child. If that child is missing, the method throws an exception naming
 * the absent view ID.
 */
package app.onboarding.ui

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintComposeBinding
import app.ui.common.ViewFinder
import com.ldf.tele7.R

object StepsBindingAdapter : (View) -> ConstraintComposeBinding {
  public override fun invoke(view: View): ConstraintComposeBinding {
    // A root of any other view type fails here with ClassCastException before any lookup happens.
    val constraintLayout = view as ConstraintLayout
    val topAppBar = ViewFinder.findChildViewById(view, R.id.steps_top_app_bar) as ComposeView?
    if (topAppBar == null) {
      val resourceName = view.resources.getResourceName(R.id.steps_top_app_bar)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    return ConstraintComposeBinding(constraintLayout, topAppBar)
  }
}
