package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

import app.ui.common.UiHelpers;

import theme.LocalThemeColorsKt;

/**
 * Provides the specific colors for the current theme.
 */
public abstract class ThemeColorsProvider {

    public static final ProvidableCompositionLocal<ThemeColors> LocalThemeColors = LocalThemeColorsKt.getLocalThemeColors();


    /**
     * Reads nineteen color resources in the constructor's parameter order. Resource ids are
     * positional, so each must stay aligned with the ThemeColors field it fills.
     */
    public static final ThemeColors rememberThemeColors(Composer $composer) {
        Composer $composer$iv = $composer;
        // The start and end group calls must stay balanced around the resource reads, including
        // when the constructor arguments change.
        $composer$iv.startReplaceableGroup(-1959101650);
        ThemeColors themeColors = new ThemeColors(UiHelpers.colorResource($composer$iv, 2131034146), UiHelpers.colorResource($composer$iv, 2131034153), UiHelpers.colorResource($composer$iv, 2131034154), UiHelpers.colorResource($composer$iv, 2131034156), UiHelpers.colorResource($composer$iv, 2131034155), UiHelpers.colorResource($composer$iv, 2131034191), UiHelpers.colorResource($composer$iv, 2131034190), UiHelpers.colorResource($composer$iv, 2131034194), UiHelpers.colorResource($composer$iv, 2131034192), UiHelpers.colorResource($composer$iv, 2131034193), UiHelpers.colorResource($composer$iv, 2131035159), UiHelpers.colorResource($composer$iv, 2131035161), UiHelpers.colorResource($composer$iv, 2131035160), UiHelpers.colorResource($composer$iv, 2131035162), UiHelpers.colorResource($composer$iv, 2131035157), UiHelpers.colorResource($composer$iv, 2131035158), UiHelpers.colorResource($composer$iv, 2131035151), UiHelpers.colorResource($composer$iv, 2131035152), UiHelpers.colorResource($composer$iv, 2131035179));
        $composer$iv.endReplaceableGroup();

        return themeColors;
    }
}
