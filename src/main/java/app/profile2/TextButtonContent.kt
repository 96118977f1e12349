/*
 * Renders a button's text from ActionLabels, primaryLabel for kind 0 and secondaryLabel for any
 * other kind, passing it to b_2.o with the theme's brandAccent color.
 */
package app.profile2

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.theme.ThemeColors
import app.theme.ThemeColorsProvider
import ui.state.ActionLabels

private class TextButtonContent(
    private val owner: ActionLabels,
    private val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, intValue: Int) {
        when (kind) {
            0 -> {
                // The label is read before the skip check, so it is fetched even when drawing is
                // skipped.
                val label = owner.primaryLabel
                // Drawing happens unless the flag bits say nothing changed and the composer may
                // skip; then skipToGroupEnd keeps the previous output.
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    b_2.o(
                        null,
                        label,
                        (composer.consume(ThemeColorsProvider.LocalThemeColors) as ThemeColors).brandAccent,
                        null, 0, 0, composer, 0, 57
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val label = owner.secondaryLabel
                if ((intValue and 0x11) != 16 || !composer.skipping) {
                    b_2.o(
                        null,
                        label,
                        (composer.consume(ThemeColorsProvider.LocalThemeColors) as ThemeColors).brandAccent,
                        null, 0, 0, composer, 0, 57
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
