/*
 * Turns a View into a FrameComposeBinding through FrameComposeBinding.bind, for use wherever a
 * (View) -> binding function is expected.
 */
package ui.startingpoint

import android.view.View
import app.ui.binding.FrameComposeBinding

object StartingPointBindingFactory : (View) -> FrameComposeBinding {
    override fun invoke(view: View) = FrameComposeBinding.bind(view)
}
