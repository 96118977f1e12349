/*
 * Supplies button content that draws one fixed text label inside a RowScope, chosen by the index:
 * 0 shows the snackbar label and every other index the tooltip label. The companion holds one
 * shared instance for each of the two.
 */
package com.ldf.tele7.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.ui.compose3.P3_2

/**
 * Button contents showing a text label; [index] selects the label.
 */
class SnackbarTooltipLambdas(@JvmField val index: Int) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The RowScope receiver is not read; only the composer and its changed flags affect what is
     * drawn.
     */
    override fun invoke(anchor: RowScope, composable: Composer, unchanged1: Int) {
        when (index) {
            0 -> {
                // The mask 0x11 keeps bits 0 and 4: with unchanged1 = 0x10 the test gives 16 and
                // the branch may skip, while 0x11 gives 17 and the label is drawn.
                if ((unchanged1 and 0x11) == 16 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    // Apart from the text and the composer, every argument is a zero, false or
                    // null value, passed with the same trailing integers in both branches.
                    P3_2.b("display snackbar", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composable, 6,
                            0, 131070)
                }
            }
            else -> {
                // Any index other than 0, negatives included, reaches this branch and draws the
                // tooltip label.
                if ((unchanged1 and 0x11) == 16 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    P3_2.b("display tooltip", null, 0L, 0L, 0L, null, null, 0L, 0, false, 0, 0, null, null, composable, 6,
                            0, 131070)
                }
            }
        }
    }

    companion object {
        @JvmField val snackbarLambda = SnackbarTooltipLambdas(0)
        @JvmField val tooltipLambda = SnackbarTooltipLambdas(1)
    }
}
