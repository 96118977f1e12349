package g6;

import kotlin.jvm.functions.Function1;
import app.model.view.DetailSection;
import app.compose.helpers.DetailSectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import app.ui.compose3.TextsKt;

/**
 * The app's text rows under their shrunk name: a string in a colour, with an optional line
 * limit and overflow, through Material's text in the current text style.
 */
public final class b_2 {
    private b_2() {
    }

    /** Bits 3, 4 and 5 of defaults leave the style, the line limit and the overflow at theirs. */
    public static void d(Modifier modifier, String text, long color, TextStyle style, int maxLines, int overflow,
                         Composer composer, int changed, int defaults) {
        boolean defaultStyle = style == null || (defaults & 8) != 0;
        TextsKt.MaterialText(text, modifier == null ? Modifier.Companion : modifier, color, 0L, 0L, null, null, 0L,
                (defaults & 32) != 0 ? 1 : overflow, true, (defaults & 16) != 0 ? Integer.MAX_VALUE : maxLines, 1,
                null, defaultStyle ? TextStyle.Companion.getDefault() : style, composer, 0, 0, defaultStyle ? 1 << 13 : 0);
    }

    /** A styled string. */
    public static void e(Modifier modifier, AnnotatedString text, long color, int flags, Composer composer, int changed) {
        ScreenTextsKt.AnnotatedText(modifier, text, color, composer, 0);
    }

    /** The same text row as d, with its two further parameters left at their defaults. */
    public static void f(Modifier modifier, String text, long color, TextStyle style, int maxLines, Object overflow,
                         Composer composer, int changed, int defaults) {
        d(modifier, text, color, style, maxLines, 1, composer, changed, defaults | 32);
    }

    /** The program detail's synopsis. */
    public static void i(DetailSection synopsis, Composer composer, int changed) {
        DetailSectionsKt.DetailSynopsis(synopsis, composer, 0);
    }

    /**
     * An ad banner's place. No ad is served in this build, so the place stays empty and onFailure is
     * never called.
     */
    public static void h(Object ad, Function1<Object, Object> onFailure, Composer composer, int changed) {
    }
}
