package android.support.v4.media.session;

import app.model.view.MainInformationViewItem;
import app.compose.helpers.DetailSectionsKt;
import android.view.View;
import android.view.Window;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.RoundRect;
import androidx.compose.ui.geometry.RoundRectKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.core.view.WindowCompat;
import kotlin.jvm.functions.Function0;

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

    /** The UI kit's text that runs onClick when tapped; bits 3 and 4 of defaults leave align and onClick out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void p(Modifier modifier, String text, long color, TextAlign textAlign, Function0 onClick,
                         Composer composer, int changed, int defaults) {
        TextsKt.KitClickableText(modifier, text, color, (defaults & 8) != 0 ? null : textAlign,
                (defaults & 16) != 0 ? null : onClick, composer, 0);
    }

    /** The UI kit's main button with its label; bits 1 and 3 of defaults leave two unread flags out. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void c(Modifier modifier, boolean secondary, String text, boolean enabled, Function0 onClick,
                         Composer composer, int changed, int defaults) {
        TextsKt.KitButton(modifier, text, onClick, composer, 0);
    }

    /** The program detail's top bar: the back button, the title, and the actions' bookmark and share buttons. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void i(Modifier modifier, String title, boolean needCalendarEvent, boolean isBookmarked, Object actions,
                         Function0 onClickBack, Composer composer, int changed) {
        DetailSectionsKt.DetailHeader(modifier, title, needCalendarEvent, isBookmarked, actions, onClickBack, composer, 0);
    }

    /** The program detail's main information. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void f(MainInformationViewItem mainInfo, Function0 onClickShowWhereToWatch, Composer composer, int changed) {
        DetailSectionsKt.DetailMainInformation(mainInfo, onClickShowWhereToWatch, composer, 0);
    }
}
