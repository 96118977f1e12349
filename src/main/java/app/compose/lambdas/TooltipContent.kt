@file:OptIn(ExperimentalMaterial3Api::class)

package app.compose.lambdas

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import i0.*
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class TooltipContent(
    val viewModel: CoroutineScope,
    val color: Int,
    val ctx: String,
    val tooltipState: TooltipState
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        arg1 as app.ui.compose3.V3_2
        val composer = arg2 as i0.m
        (arg3 as Number).toInt()
        val size = I.D0_2.b
        val r = composer as i0.r_2
        r.X(1249272477)
        val scope = viewModel
        val scopeChanged = r.h(scope)
        var onClick = r.L()
        // Rebuilt only when the scope check returns true. tooltipState is captured at first build
        // and is not part of the key.
        if (scopeChanged || onClick === i0.l.a) {
            onClick = TooltipLauncher(scope, tooltipState, 0)
            r.i0(onClick)
        }
        r.p(false)
        val modifier = C.A_2.k(size, false, null, onClick as Function0<Unit>, 15)
        C.A_2.d(app.ui.common.M_2.h0(color, r, 6), ctx, modifier, r, 0, 120)
        return Unit
    }
}
