package android.support.v4.media.session

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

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
