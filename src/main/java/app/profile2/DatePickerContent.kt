/*
 * Composes the profile date picker body: it reads the picker's current value and passes it to
 * state.j, keeps one selection callback remembered across recompositions, and renders J0_2.b with
 * colors built from the theme's brand accent and on-accent colors.
 */
package app.profile2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import app.banner.SwitchLambda
import app.ui.compose3.J0_2
import app.ui.compose3.K0_2
import app.ui.compose3.V_2
import app.ui.compose3.w_2
import i0.f0_2
import app.theme.ThemeColors
import app.theme.ThemeColorsProvider
import ui.state.ActionLabels

private class DatePickerContent(
    private val state: f0_2,
    private val pickerState: K0_2,
    private val owner: ProfileViewModel,
    private val handler: ActionLabels,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: Composer, intValue: Int) {
        // When the flag bits report no changed parameters and the composer allows skipping, the
        // previous output stands and nothing below runs.
        if ((intValue and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // A missing picker value falls back to 0L before reaching state.j.
        val value = (pickerState.a.c.value as w_2?)?.d ?: 0L
        state.j(value)
        composer.startReplaceableGroup(-2085397017)
        val viewModel = owner
        val changed1 = composer.changed(viewModel)
        val labels = handler
        val changed2 = changed1 or composer.changed(labels)
        var remembered = composer.rememberedValue()
        // The SwitchLambda is rebuilt only when the view model or the labels changed, or nothing
        // was remembered yet, so the same callback instance survives other recompositions.
        if (changed2 || remembered == Composer.Empty) {
            remembered = SwitchLambda(28, viewModel, labels)
            composer.updateRememberedValue(remembered)
        }
        val onSelect = remembered as (Any?) -> Any?
        composer.endReplaceableGroup()
        val colors = composer.consume(ThemeColorsProvider.LocalThemeColors) as ThemeColors
        val pickerColors = V_2.c(
            colors.brandAccent,
            colors.brandAccent,
            colors.brandOnAccent,
            colors.brandAccent,
            colors.brandOnAccent,
            colors.brandAccent,
            colors.brandAccent,
            colors.brandAccent,
            composer,
            415353
        )
        J0_2.b(pickerState, null, null, onSelect, null, null, false, pickerColors, composer, 0)
    }
}
