/*
 * Composable that passes the tint, text style and content straight on to E3_2.b.
 */
package app.ui.compose3

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

@Composable
public fun TintedContent(tint: Color, textStyle: TextStyle, content: @Composable () -> Unit): Unit {
    return E3_2.b(tint, textStyle, content)
}
