package android.support.v4.media.session

import androidx.compose.foundation.clickable
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import theme.LocalThemeColors

/**
 * The UI kit's plain text: the colour arrives packed as the compiled screens pass it, overflow as
 * TextOverflow's value (1 clip, 2 ellipsis, 3 visible).
 */
@Composable
@JvmName("KitText")
fun KitText(
    modifier: Modifier? = null,
    text: String,
    color: Long,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = 1,
) {
    Text(
        text = text,
        modifier = modifier ?: Modifier,
        color = Color(color.toULong()),
        textAlign = textAlign,
        maxLines = maxLines,
        overflow = when (overflow) {
            2 -> TextOverflow.Ellipsis
            3 -> TextOverflow.Visible
            else -> TextOverflow.Clip
        },
    )
}

/** The UI kit's text that runs onClick when tapped; without onClick it is plain text. */
@Composable
@JvmName("KitClickableText")
fun KitClickableText(modifier: Modifier?, text: String, color: Long, textAlign: TextAlign?, onClick: (() -> Unit)?) {
    KitText(if (onClick == null) modifier else (modifier ?: Modifier).clickable(onClick = onClick), text, color, textAlign)
}

/** The UI kit's main button: its label in the theme's colours, filling the width it is given. */
@Composable
@JvmName("KitButton")
fun KitButton(modifier: Modifier?, text: String, onClick: (() -> Unit)?) {
    val colors = LocalThemeColors.current
    Button(
        onClick = { onClick?.invoke() },
        modifier = modifier ?: Modifier,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color(colors.brandAccent.toULong()),
            contentColor = Color(colors.brandOnAccent.toULong())
        )
    ) {
        Text(text)
    }
}
