/*
 * Builds the view binding for the onboarding steps layout from an inflated root. The root must be
 * a ConstraintLayout and must contain a ComposeView with id steps.
 */
package onboarding

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.ldf.tele7.R
import com.ldf.tele7.databinding.FragmentOnboardingStepsBinding

public final class OnboardingStepsBinder : (View) -> FragmentOnboardingStepsBinding {
    override fun invoke(view: View): FragmentOnboardingStepsBinding {
        var layout = view as ConstraintLayout
        var composeView = ViewBindings.findChildViewById<ComposeView>(view, R.id.steps)
        // A missing child throws with the resource name instead of returning a partial binding.
        if (composeView == null) {
            throw NullPointerException(("Missing required view with ID: " + view.resources.getResourceName(R.id.steps)))
        }
        return FragmentOnboardingStepsBinding(layout, composeView)
    }
}
