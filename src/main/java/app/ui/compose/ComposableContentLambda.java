/*
 * Compose content lambda that draws a ThemedSurface with a modifier built from the current theme's
 * background and surface colours. It skips drawing when the composer reports that this group can
 * be skipped.
 */
package app.ui.compose;

import app.theme.ThemeColorsProvider;

import composer.UiComposer;
import composer.UiComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import surface.ModifierHolder;
import surface.ThemedSurface;

public final class ComposableContentLambda implements Function2 {

    public static final ComposableContentLambda INSTANCE = new ComposableContentLambda();

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        UiComposer composer = (UiComposer) composerObject;
        UiComposerImpl composerImpl;
        // Skips only when the low two bits of changed equal 2 and the composer is skipping; for
        // example changed 6 can skip, but changed 1 always draws.
        if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (UiComposerImpl) composer).isSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // rememberThemeColors is called twice, once for each colour.
            ThemedSurface.render(com.bumptech.glide.c_2.d0(ModifierHolder.Companion, ThemeColorsProvider.rememberThemeColors(composer).background, ThemeColorsProvider.rememberThemeColors(composer).surface), composer, 0);
        }
        return Unit.INSTANCE;
    }
}
