package app.article

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ComposeSheetBinding
import com.ldf.tele7.R

/**
 * Binds the pre-onboarding's inflated compose_sheet layout; this does no inflation.
 */
object PreOnboardingBinder : (View) -> ComposeSheetBinding {
    override fun invoke(view: View): ComposeSheetBinding =
        ComposeSheetBinding(view as ConstraintLayout, view.requireViewById<ComposeView>(R.id.compose_view))
}
