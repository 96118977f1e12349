package a;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The compiled-form page composable that a pager's content calls with the composer it is given. */
public final class a_2 {
    private a_2() {
    }

    /** Shows page: a composable page's content, run with composer. */
    @SuppressWarnings("unchecked")
    public static void w(Object page, Composer composer, int changed) {
        ((Function2<Composer, Integer, Unit>) page).invoke(composer, 0);
    }
}
