/*
 * Builds the current theme's ThemeColors during Compose composition by reading nineteen color
 * resources, and exposes the composition local that carries such colors. rememberThemeColors must
 * be called from composable code with the active Composer; it reads the resources inside a
 * replaceable group and constructs a new ThemeColors on every call.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.ui.common.UiHelpers;

import com.ldf.tele7.R;
import theme.LocalThemeColorsKt;

/**
 * Provides the specific colors for the current theme.
 */
public abstract class ThemeColorsProvider {

    /**
     * Obtained once from LocalThemeColorsKt when the class loads, so every caller shares the same
     * local.
     */
    public static final ProvidableCompositionLocal<ThemeColors> LocalThemeColors = LocalThemeColorsKt.getLocalThemeColors();


    public static final ThemeColors rememberThemeColors(Composer $composer) {
        Composer $composer$iv = $composer;
        // The integer is the group key; start and end must stay balanced with no early return
        // between them, or the composer's group structure is corrupted.
        $composer$iv.startReplaceableGroup(-1959101650);
        // Resources are read in the ThemeColors constructor's parameter order; the last one,
        // system_bar_background, fills the transparent field.
        ThemeColors themeColors = new ThemeColors(UiHelpers.colorResource($composer$iv, R.color.base_bg), UiHelpers.colorResource($composer$iv, R.color.brand_accent), UiHelpers.colorResource($composer$iv, R.color.brand_on_accent), UiHelpers.colorResource($composer$iv, R.color.brand_support), UiHelpers.colorResource($composer$iv, R.color.brand_on_support), UiHelpers.colorResource($composer$iv, R.color.contrast_highest), UiHelpers.colorResource($composer$iv, R.color.contrast_high), UiHelpers.colorResource($composer$iv, R.color.contrast_neutral), UiHelpers.colorResource($composer$iv, R.color.contrast_low), UiHelpers.colorResource($composer$iv, R.color.contrast_lowest), UiHelpers.colorResource($composer$iv, R.color.specific_dark), UiHelpers.colorResource($composer$iv, R.color.specific_on_dark), UiHelpers.colorResource($composer$iv, R.color.specific_light), UiHelpers.colorResource($composer$iv, R.color.specific_on_light), UiHelpers.colorResource($composer$iv, R.color.specific_bg_blur), UiHelpers.colorResource($composer$iv, R.color.specific_bg_blur_inverted), UiHelpers.colorResource($composer$iv, R.color.semantic_danger), UiHelpers.colorResource($composer$iv, R.color.semantic_on_danger), UiHelpers.colorResource($composer$iv, R.color.system_bar_background));
        $composer$iv.endReplaceableGroup();

        return themeColors;
    }
}
