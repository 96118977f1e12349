/*
 * Groups the text styles of the theme into one value: three heading levels, two highlight and
 * current pairs, caption styles, two link styles, and styles for filter numbers and text labels.
 */
package ui.theme

import androidx.compose.ui.text.TextStyle

data class ThemeTypography(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val highlight1: TextStyle,
    val current1: TextStyle,
    val highlight2: TextStyle,
    val current2: TextStyle,
    val caption: TextStyle,
    val captionHighlight: TextStyle,
    val link1: TextStyle,
    val link2: TextStyle,
    val filterNumber: TextStyle,
    val textLabel: TextStyle
)
