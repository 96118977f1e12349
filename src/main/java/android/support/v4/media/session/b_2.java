package android.support.v4.media.session;

import android.view.View;
import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.core.view.WindowCompat;

/**
 * A shrunk holder of unrelated helpers (the shrinker's choice of package): view visibility, the
 * window's system-bar fitting, the rounded-rectangle check and the UI kit's text.
 */
public final class b_2 {
    private b_2() {
    }

    /** Removes the view from the layout. */
    public static void Z(View view) {
        view.setVisibility(View.GONE);
    }

    /** Shows the view. */
    public static void j0(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Whether the window's content is fitted inside the system bars (false draws behind them). */
    public static void c0(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }

    /** Whether every corner of the rounded rectangle has the same radius, both ways. */
    public static boolean b0(RoundRect roundRect) {
        return RoundRectKt.isSimple(roundRect);
    }

    /** The UI kit's text; bits 0, 3, 4, 5 of defaults leave modifier, align, lines, overflow out. */
    public static void o(Modifier modifier, String text, long color, TextAlign textAlign, int maxLines, int overflow,
                         Composer composer, int changed, int defaults) {
        TextsKt.KitText(modifier, text, color, textAlign, maxLines, overflow, composer, changed, defaults);
    }

    /** The UI kit's text with its line limit and overflow left at theirs (bits 3 and 4 of defaults). */
    public static void p(Modifier modifier, String text, long color, TextAlign textAlign, Object lines,
                         Composer composer, int changed, int defaults) {
        TextsKt.KitText(modifier, text, color, (defaults & 8) != 0 ? null : textAlign, Integer.MAX_VALUE, 1,
                composer, 0, (defaults & 8) != 0 ? 56 : 48);
    }
}
