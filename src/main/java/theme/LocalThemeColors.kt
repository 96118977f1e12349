/*
 * Gives Compose content the app's theme colours: a static composition local that fails when read
 * with no provider, and a builder that fills ThemeColors from the colour resources during
 * composition, each colour packed into a Long.
 */
package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.res.colorResource
import app.theme.ThemeColors
import com.ldf.tele7.R

/** The theme colours of the app's theme; com.bumptech.glide.d_2.b provides them to its content. */
val LocalThemeColors = staticCompositionLocalOf<ThemeColors> {
    // Runs only when content reads LocalThemeColors.current with no provider above it, so a
    // missing theme fails at once instead of drawing with made-up colours.
    error("No theme colours: the content is not inside the app theme")
}

/** The theme colours from the colour resources, each packed as ThemeColors holds it. */
@Composable
@ReadOnlyComposable
fun themeColorsFromResources(): ThemeColors {
    // Color.value is a ULong and toLong keeps its bits, so Color(packed.toULong()), as StyledText
    // does, gives the same colour back.
    @Composable
    @ReadOnlyComposable
    fun packed(id: Int): Long = colorResource(id).value.toLong()
    return ThemeColors(
        packed(R.color.base_bg), packed(R.color.brand_accent), packed(R.color.brand_on_accent),
        packed(R.color.brand_support), packed(R.color.brand_on_support), packed(R.color.contrast_highest),
        packed(R.color.contrast_high), packed(R.color.contrast_neutral), packed(R.color.contrast_low),
        packed(R.color.contrast_lowest), packed(R.color.specific_dark), packed(R.color.specific_on_dark),
        packed(R.color.specific_light), packed(R.color.specific_on_light), packed(R.color.specific_bg_blur),
        packed(R.color.specific_bg_blur_inverted), packed(R.color.semantic_danger),
        packed(R.color.semantic_on_danger), packed(R.color.system_bar_background),
    )
}
