package a;

import kotlin.jvm.functions.Function0;
import app.model.view.HeaderViewItem;
import app.compose.helpers.DetailSectionsKt;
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

    /** The program detail's picture legend, video button and the way to the further information. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void h(HeaderViewItem header, Function0 onClickPlayVideo, Function0 onScrollToInformation, Composer composer,
                         int changed) {
        DetailSectionsKt.DetailVideoHeader(header, onClickPlayVideo, onScrollToInformation, composer, 0);
    }
}
