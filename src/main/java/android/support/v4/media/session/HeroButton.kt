/*
 * HeroButton reads the theme through LocalThemeColors and turns the packed brandAccent and
 * brandOnAccent values into Colors. It swaps its label for a small spinner while isLoading is
 * true.
 */
package android.support.v4.media.session

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.LocalThemeColors

/**
 * The screen's main action: a full-width button in the brand colour that shows a spinner instead
 * of its text, and takes no click, while loading.
 */
@Composable
fun HeroButton(
    text: String,
    isLoading: Boolean,
    onTouchProject: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = LocalThemeColors.current
    // The spinner and the label both use this colour, so the spinner matches the text it replaces.
    val contentColor = Color(colors.brandOnAccent.toULong())
    // The button stays enabled while loading, so it keeps its normal look, and only the check
    // inside onClick drops taps.
    Button(
        onClick = { if (!isLoading) onTouchProject() },
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(colors.brandAccent.toULong()),
            contentColor = contentColor,
        ),
    ) {
        if (isLoading) {
            // A 20 dp spinner with a 2 dp stroke.
            CircularProgressIndicator(color = contentColor, modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
        } else {
            Text(text)
        }
    }
}
