@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.compose3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The scope that the anchor content gets. */
private object AnchorScope : V3_2

/** A plain tooltip in the packed container colour, shown beside the anchor content. */
@Composable
@JvmName("ScreenTooltipBox")
fun ScreenTooltipBox(
    tooltip: @Composable () -> Unit, modifier: Modifier, state: TooltipState, containerColor: Long,
    content: @Composable V3_2.() -> Unit,
) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip(containerColor = Color(containerColor.toULong())) { tooltip() } },
        state = state,
        modifier = modifier,
        content = { AnchorScope.content() },
    )
}

/** The tooltip's text. */
fun tooltipText(text: String): @Composable () -> Unit = { Text(text) }
