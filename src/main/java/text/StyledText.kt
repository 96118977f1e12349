package text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/** A screen's title: large bold text, its colour packed as the theme colours hold it. */
@Composable
fun StyledText(
    text: String,
    color: Long,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        modifier = modifier,
        color = Color(color.toULong()),
        fontSize = 22.sp,
        fontWeight = FontWeight.Bold,
        textAlign = textAlign,
    )
}
