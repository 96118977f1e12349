package widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

/** Body text of a screen, its colour packed as the theme colours hold it. */
@Composable
fun renderTextLabel(
    text: String,
    color: Long,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier,
) {
    Text(text = text, modifier = modifier, color = Color(color.toULong()), fontSize = 16.sp, textAlign = textAlign)
}

/** A short line of text, such as a link under a button, with an optional decoration. */
@Composable
fun Block(
    text: String,
    color: Long,
    modifier: Modifier = Modifier,
    textDecoration: TextDecoration? = null,
) {
    Text(text = text, modifier = modifier, color = Color(color.toULong()), fontSize = 14.sp, textDecoration = textDecoration)
}
