@file:OptIn(ExperimentalMaterial3Api::class)

package app.ui.compose3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The tooltip state that the compiled screens create: hidden at first. */
class P1 : TooltipState by TooltipState()

/** A plain tooltip in the packed container colour, shown beside the anchor content. */
@Composable
@JvmName("ScreenTooltipBox")
fun ScreenTooltipBox(
    tooltip: @Composable () -> Unit, modifier: Modifier, state: TooltipState, containerColor: Long,
    content: @Composable () -> Unit,
) {
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        tooltip = { PlainTooltip(containerColor = Color(containerColor.toULong())) { tooltip() } },
        state = state,
        modifier = modifier,
        content = content,
    )
}

/** The tooltip's text. */
fun tooltipText(text: String): @Composable () -> Unit = { Text(text) }

/** An icon that shows its tooltip when tapped. */
fun tooltipIcon(scope: CoroutineScope, iconRes: Int, contentDescription: String, state: TooltipState): @Composable () -> Unit = {
    IconButton(onClick = { scope.launch { state.show() } }) {
        Icon(painterResource(iconRes), contentDescription)
    }
}
