package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * This painter must be remembered so onRemembered attaches the callback and starts any animation,
 * and onForgotten or onAbandoned detaches it again.
 */
class DrawablePainter(
    drawable: Drawable,
) : Painter(), RememberObserver {
    val drawable: Drawable

    init {
        this.drawable = drawable
    }

    /**
     * Incremented each time the [drawable] invalidates; it is read while drawing so that
     * the painter is redrawn.
     */
    val invalidationCount: MutableState<Int> = mutableStateOf(0)

    /**
     * Property initialisers run in declaration order, so the init block above must assign drawable
     * before this reads its size.
     */
    val sizeState: MutableState<Size> = mutableStateOf(drawableIntrinsicSize())

    /**
     * Drawable keeps its callback only weakly, so the painter holds this strong reference. Being
     * lazy, the same forwarder is reused on every onRemembered.
     */
    val callbackHolder: Lazy<Drawable.Callback> =
        lazy {
            DrawableCallbackForwarder(this, 0)
        }

    init {
        // Initial bounds are set only when both intrinsic dimensions are known; onDraw resets them
        // to the draw size anyway.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    internal fun drawableIntrinsicSize(): Size {
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // A negative intrinsic dimension means the drawable has no intrinsic size
        return if (width >= 0 && height >= 0) {
            Size(width.toFloat(), height.toFloat())
        } else {
            Size.Unspecified
        }
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, alpha 0.5 gives 127.5, which rounds to 128; values outside 0..1 are clamped
        // to 0..255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(minimumValue = 0, maximumValue = 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // The drawable's own result tells Painter whether the direction change was applied.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            },
        )
    }

    override val intrinsicSize: Size
        get() = sizeState.value

    override fun DrawScope.onDraw() {
        val drawable = drawable
        val canvas = drawContext.canvas
        // Reading the counter makes this draw observe the drawable's invalidations
        invalidationCount.value

        // Update the bounds of our drawable so it draws the right size
        drawable.setBounds(
            0,
            0,
            size.width.roundToInt(),
            size.height.roundToInt(),
        )
        // The restore in finally keeps the canvas balanced even if the drawable throws while
        // drawing.
        try {
            canvas.save()
            drawable.draw(canvas.nativeCanvas)
        } finally {
            canvas.restore()
        }
    }

    override fun onAbandoned() {
        val drawable = drawable
        // Be good citizens and stop any animation
        (drawable as? Animatable)?.stop()
        // Passing restart=false hides the drawable without resetting its animation state.
        drawable.setVisible(false, false)
        // Clearing the callback stops later invalidations from reaching this painter.
        drawable.callback = null
    }

    override fun onForgotten() {
        // Make sure to clean up, if we're not being used anymore
        onAbandoned()
    }

    override fun onRemembered() {
        val callback: Drawable.Callback = callbackHolder.value
        val drawable = drawable
        drawable.callback = callback
        // Passing restart=true makes animated drawables start again from the beginning on becoming
        // visible.
        drawable.setVisible(true, true)
        // Start animating if this is an animatable drawable
        (drawable as? Animatable)?.start()
    }
}
