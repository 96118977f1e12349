/*
 * Turns an inflated view into its ConstraintComposeHostBinding by delegating to that binding's
 * bind method, so the object can be used as a plain View-to-binding function.
 */
package app.onboarding.ui

import android.view.View
import app.ui.binding.ConstraintComposeHostBinding

object AccountBindingAdapter : (View) -> ConstraintComposeHostBinding {
  public override fun invoke(view: View): ConstraintComposeHostBinding {
    return ConstraintComposeHostBinding.bind(view)
  }
}
