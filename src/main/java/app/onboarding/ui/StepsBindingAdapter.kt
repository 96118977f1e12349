package app.onboarding.ui

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintComposeBinding
import app.ui.common.ViewFinder

object StepsBindingAdapter : (View) -> ConstraintComposeBinding {
  public override fun invoke(view: View): ConstraintComposeBinding {
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    val constraintLayout = view as ConstraintLayout
    val topAppBar = ViewFinder.findChildViewById(view, 2131297172) as ComposeView?
    // A missing top bar throws at bind time, and the message names the resource.
    if (topAppBar == null) {
      val resourceName = view.resources.getResourceName(2131297172)
      throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
    return ConstraintComposeBinding(constraintLayout, topAppBar)
  }
}
