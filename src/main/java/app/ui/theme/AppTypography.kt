package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles that the settings rows read from the app's theme. */
@Immutable
class AppTypography(val label: TextStyle)

/** The app's text styles; outside a theme that provides others, the app's default label style. */
val LocalAppTypography = staticCompositionLocalOf {
    AppTypography(label = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal))
}
