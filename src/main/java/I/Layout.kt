package I

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// The shrunk names of Compose's layout package (foundation-layout), joined to the real calls.
// Sizes arrive as floats in dp, as the compiled screens pass a Dp.

/** The size modifiers. */
object D0_2 {
    @JvmField val a: Modifier = Modifier.fillMaxWidth()
    @JvmField val b: Modifier = Modifier.fillMaxHeight()
    @JvmField val c: Modifier = Modifier.fillMaxSize()

    @JvmStatic fun c(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)
    @JvmStatic fun k(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)
    @JvmStatic fun o(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
    /** Wraps the content's height, centred (the flags say the defaults are taken). */
    @JvmStatic fun r(modifier: Modifier, flags: Int): Modifier = modifier.wrapContentHeight()
    @JvmStatic fun s(modifier: Modifier, flags: Int): Modifier = modifier.wrapContentSize()
    @JvmStatic fun t(modifier: Modifier, flags: Int): Modifier = modifier.wrapContentWidth()
}

/** The padding, spacer and aspect-ratio calls. */
object b_2 {
    /** Padding that keeps the content below the status bar. */
    @JvmStatic
    fun t(modifier: Modifier): Modifier = modifier.statusBarsPadding()

    /** Horizontal and vertical padding; bit 0 of mask leaves horizontal at 0, bit 1 vertical. */
    @JvmStatic
    fun z(modifier: Modifier, horizontal: Float, vertical: Float, mask: Int): Modifier =
        modifier.padding(
            horizontal = if (mask and 1 != 0) 0.dp else horizontal.dp,
            vertical = if (mask and 2 != 0) 0.dp else vertical.dp,
        )

    /** Padding on each side; bits 0 to 3 of mask leave start, top, end, bottom at 0. */
    @JvmStatic
    fun B(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier =
        modifier.padding(
            start = if (mask and 1 != 0) 0.dp else start.dp,
            top = if (mask and 2 != 0) 0.dp else top.dp,
            end = if (mask and 4 != 0) 0.dp else end.dp,
            bottom = if (mask and 8 != 0) 0.dp else bottom.dp,
        )

    @JvmStatic
    fun A(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    /** The same padding on every side. */
    @JvmStatic
    fun x(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

    @JvmStatic
    fun j(modifier: Modifier, ratio: Float): Modifier = modifier.aspectRatio(ratio)

    /** A spacer of the modifier's size. */
    @JvmStatic
    fun h(composer: androidx.compose.runtime.Composer, modifier: Modifier) = Spacers.spacer(composer, modifier)
}

/** The arrangements; d serves rows and columns alike (the centred one). */
object h_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: Arrangement.Vertical = Arrangement.Top
    @JvmField val d: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val e: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround
}

/** The box scope, with align under its shrunk name. */
class BoxScopeAccess : BoxScope by Scopes.BOX {
    fun b(modifier: Modifier, alignment: Alignment): Modifier = with(Scopes.BOX) { modifier.align(alignment) }
}

object u_2 {
    @JvmField val b = BoxScopeAccess()
}

object B0_2 {
    @JvmField val a: RowScope = Scopes.ROW
}

/** A child's weight in a row or column. */
fun k0_2(weight: Float, fill: Boolean): Modifier = with(Scopes.ROW) { Modifier.weight(weight, fill) }

/** A row child's vertical alignment. */
fun L0_2(alignment: Alignment.Vertical): Modifier = with(Scopes.ROW) { Modifier.align(alignment) }

/** A column child's horizontal alignment. */
fun X_2(alignment: Alignment.Horizontal): Modifier =
    with(Scopes.COLUMN) { Modifier.align(alignment) }

/** Padding values, one for each side in dp. */
fun t0_2(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
