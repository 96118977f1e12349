/*
 * A composable taking a String it never reads; it makes one call with the current composer.
 */
package app.detail.program

import I.D0_2
import I.b_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

internal val DetailProgramPlaceholderContent: @Composable (String) -> Unit = {
    b_2.h(currentComposer, D0_2.c)
}
