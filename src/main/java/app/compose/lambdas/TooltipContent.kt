/*
 * Draws the iconRes image with contentDescription as a clickable element whose click runs a
 * TooltipLauncher built from coroutineScope and tooltipState. The launcher is read back with
 * composerImpl.L() and rebuilt only when needed. That happens when composerImpl.h reports a new
 * coroutineScope or when the stored value is the i0.l.a marker.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.compose.lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import i0.*
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class TooltipContent(
    val coroutineScope: CoroutineScope,
    val iconRes: Int,
    val contentDescription: String,
    val tooltipState: TooltipState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        arg1 as app.ui.compose3.V3_2
        val composer = arg2 as i0.m
        (arg3 as Number).toInt()
        val size = I.D0_2.b
        val composerImpl = composer as i0.r_2
        composerImpl.X(1249272477)
        val scopeChanged = composerImpl.h(coroutineScope)
        var onClick = composerImpl.L()
        // tooltipState is not a key, so a new TooltipState that arrives with the same scope keeps
        // the older launcher.
        if (scopeChanged || onClick === i0.l.a) {
            onClick = TooltipLauncher(coroutineScope, tooltipState, 0)
            composerImpl.i0(onClick)
        }
        composerImpl.p(false)
        val modifier = C.A_2.k(size, false, null, onClick as Function0<Unit>, 15)
        C.A_2.d(app.ui.common.M_2.h0(iconRes, composerImpl, 6), contentDescription, modifier, composerImpl, 0, 120)
        return Unit
    }
}
