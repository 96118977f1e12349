package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDecoration;

import kotlin.jvm.functions.Function1;

/** Material's text under its shrunk name, called with the composer of the compiled screens. */
public final class P3_2 {
    private P3_2() {
    }

    /** Where each parameter's default bit sits in Material's own order (with font style, weight, family). */
    private static final int[] MATERIAL_BITS = {0, 1, 2, 3, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};

    /**
     * defaults marks the parameters left at their default in Material's parameter order; the
     * changed flags are left out, so the text compares its arguments itself.
     */
    public static void b(String text, Modifier modifier, long color, long fontSize, long letterSpacing,
                         TextDecoration textDecoration, TextAlign textAlign, long lineHeight, int overflow,
                         boolean softWrap, int maxLines, int minLines, Function1 onTextLayout, TextStyle style,
                         Composer composer, int changed, int changed1, int defaults) {
        int mask = 0;
        for (int i = 0; i < MATERIAL_BITS.length; i++) {
            if ((defaults & (1 << MATERIAL_BITS[i])) != 0) {
                mask |= 1 << i;
            }
        }
        TextsKt.MaterialText(text, modifier, color, fontSize, letterSpacing, textDecoration, textAlign, lineHeight,
                overflow, softWrap, maxLines, minLines, onTextLayout, style, composer, 0, 0, mask);
    }
}
