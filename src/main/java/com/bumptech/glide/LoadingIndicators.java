/*
 * Lets Java code call the Compose loading animation and its dialog, which back and outside taps do
 * not close, as static methods that forward the caller's Composer with zero change flags.
 */
package com.bumptech.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;

/** Hands SharedHelpers' compiled loading screens on to their composables. */
public final class LoadingIndicators {
    private LoadingIndicators() {
    }

    public static void animation(Modifier modifier, Composer composer) {
        LoadingKt.LoadingPlaceholder(modifier, composer, 0);
    }

    /**
     * The raw Function0 is handed unchecked to the Kotlin function-typed parameter.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void dialog(Function0 onDismissRequest, Composer composer) {
        LoadingKt.LoadingDialogWindow(onDismissRequest, composer, 0);
    }
}
