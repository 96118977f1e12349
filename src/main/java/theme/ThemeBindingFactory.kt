package theme

import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import app.ui.binding.FrameComposeOverlayBinding
import com.ldf.tele7.R

/**
 * Binds the theme setting's inflated layout; this does no inflation.
 */
object ThemeBindingFactory : (View) -> FrameComposeOverlayBinding {
    override fun invoke(view: View): FrameComposeOverlayBinding =
        FrameComposeOverlayBinding(view as FrameLayout, view.requireViewById<ComposeView>(R.id.compose_view))
}
