/*
 * Builds the splash view binding by looking up the required child views in the inflated layout. A
 * missing view fails fast with a NullPointerException whose message names the missing resource.
 */
package splash

import android.view.View
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.FragmentSplashBinding
import com.ldf.tele7.R

internal object SplashBindingFactory {
    @JvmStatic
    fun bind(view: View): FragmentSplashBinding {
        // id holds the ID currently being looked up, so each error message can name that resource.
        var id: Int

        @Suppress("NAME_SHADOWING")
        var view = view
        id = R.id.backgroundIv
        // backgroundIv is only checked for presence; the binding does not keep it.
        ViewBindings.findChildViewById<ImageView>(view, id) ?: throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
        id = R.id.splashSplashImageBottom
        val splashSplashImageBottom = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id)
                )
            )
        id = R.id.videoView
        val videoView = ViewBindings.findChildViewById<VideoView>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    view.resources.getResourceName(id)
                )
            )

        // The root itself must be a ConstraintLayout; otherwise this cast throws
        // ClassCastException before the binding is created.
        view = view as ConstraintLayout
        return FragmentSplashBinding(view, splashSplashImageBottom, videoView)
    }
}
