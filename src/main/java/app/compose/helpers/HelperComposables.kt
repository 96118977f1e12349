package app.compose.helpers

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalAppTypography

// The real Material composables that ComposeHelpers' compiled-form screens call, with plain
// argument types (colours as packed longs) so that HelperCalls can hand the composer on.

/** A modal sheet in the given colours holding the content. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelperBottomSheet(onDismiss: () -> Unit, modifier: Modifier, containerColor: Long, contentColor: Long,
                      content: @Composable ColumnScope.() -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
        containerColor = Color(containerColor.toULong()),
        contentColor = Color(contentColor.toULong()),
        content = content,
    )
}

/** The slider's colours: thumb, then the active and inactive track and tick colours. */
@Composable
fun helperSliderColors(thumb: Long, activeTrack: Long, inactiveTrack: Long, activeTick: Long, inactiveTick: Long): SliderColors =
    SliderDefaults.colors(
        thumbColor = Color(thumb.toULong()),
        activeTrackColor = Color(activeTrack.toULong()),
        inactiveTrackColor = Color(inactiveTrack.toULong()),
        activeTickColor = Color(activeTick.toULong()),
        inactiveTickColor = Color(inactiveTick.toULong()),
    )

/** A stepped slider whose thumb is thumbSize dp wide, with Material's track in the same colours. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HelperSlider(value: Float, onValueChange: (Float) -> Unit, modifier: Modifier, valueRange: ClosedFloatingPointRange<Float>,
                 onValueChangeFinished: () -> Unit, colors: SliderColors, interactionSource: MutableInteractionSource,
                 thumbSize: Float, steps: Int) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        interactionSource = interactionSource,
        steps = steps,
        thumb = { SliderDefaults.Thumb(interactionSource, colors = colors, thumbSize = DpSize(thumbSize.dp, (4 * thumbSize).dp)) },
        track = { SliderDefaults.Track(it, colors = colors) },
        valueRange = valueRange,
    )
}

/** The header row's action: a close button. */
@Composable
fun HelperCloseButton(onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}

/** One line of a program's details: its label in bold over its value. */
@Composable
fun HelperInfoRow(modifier: Modifier, label: String, value: String) {
    val style = LocalAppTypography.current.label
    Column(modifier) {
        Text(label, style = style.copy(fontWeight = FontWeight.Bold))
        Text(value, style = style)
    }
}
