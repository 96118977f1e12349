package g6

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/** Material's text for a styled (annotated) string, in the packed colour of the compiled screens. */
@Composable
@JvmName("AnnotatedText")
fun AnnotatedText(modifier: Modifier, text: AnnotatedString, color: Long) {
    Text(text = text, modifier = modifier, color = Color(color.toULong()))
}
