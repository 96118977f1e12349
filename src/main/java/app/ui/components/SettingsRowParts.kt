package app.ui.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import com.ldf.tele7.R

/** A label kept to its lines (one by default): longer text is cut as overflow says. */
@Composable
fun SingleLineText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle,
    maxLines: Int = 1,
    overflow: TextOverflow = TextOverflow.Ellipsis,
) {
    Text(
        text = text,
        modifier = modifier,
        color = colorResource(R.color.contrast_highest),
        style = style,
        maxLines = maxLines,
        softWrap = maxLines > 1,
        overflow = overflow,
    )
}

/**
 * The notifications switch of a settings row: it only shows the state it is given (to the eye and
 * to accessibility, since a switch without a change handler reports none); the row around it
 * handles the click.
 */
@Composable
fun NotificationsSwitch(modifier: Modifier = Modifier, checked: Boolean) {
    Switch(
        checked = checked,
        onCheckedChange = null,
        modifier = modifier.semantics { toggleableState = ToggleableState(checked) },
        colors = SwitchDefaults.colors(
            checkedTrackColor = colorResource(R.color.brand_accent),
            checkedThumbColor = colorResource(R.color.brand_on_accent),
            uncheckedTrackColor = colorResource(R.color.contrast_lowest),
            uncheckedThumbColor = colorResource(R.color.contrast_low),
        ),
    )
}
