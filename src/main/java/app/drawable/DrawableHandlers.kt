/*
 * Provides the lazily created main-thread handler used by painter callbacks, and a composable that
 * remembers one Painter per drawable.
 */
package app.drawable

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

internal object DrawableHandlers {
    /**
     * Main-thread [Handler] used to schedule and cancel drawable callbacks, created on first use.
     */
    val handlerLazy: Lazy<Handler> = lazy(
        mode = LazyThreadSafetyMode.NONE,
        initializer = MainHandlerProvider,
    )

    @Composable
    fun rememberDrawablePainter(drawable: Drawable): Painter = remember(drawable) {
        when (drawable) {
            is ColorDrawable -> {
                val color = Color(drawable.color)
                ColorPainter(color)
            }
            else -> {
                // Mutating keeps the alpha and color filter this painter sets from reaching other
                // drawables loaded from the same resource.
                val mdrawable = drawable.mutate() // Handle shared mutable state
                DrawablePainter(mdrawable)
            }
        }
    }
}
