package app.fonts;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.compose.helpers.DetailSectionsKt;
import app.model.view.AdditionalInformationViewItem;
import app.model.view.WhereToWatchViewItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** The program detail's lower sections under their shrunk name. */
public final class u0_2 {
    private u0_2() {
    }

    /** The further information, reporting where it stands. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void f(AdditionalInformationViewItem item, Function1 onPositioned, Composer composer, int changed) {
        DetailSectionsKt.DetailAdditionalInformation(item, onPositioned, composer, 0);
    }

    /** Where to watch the program. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void i(WhereToWatchViewItem item, Function0 onShow, Function1 onClickLocation, Composer composer, int changed) {
        DetailSectionsKt.DetailWhereToWatch(item, onShow, onClickLocation, composer, 0);
    }

    /**
     * The state of the bottom bar of recommendations (Outbrain's), from their data and the page's
     * scroll. The recommendation widget is not rebuilt: the state is the data as given.
     */
    public static Object l(Object outbrainUiData, ScrollState scrollState, Composer composer) {
        return outbrainUiData;
    }

    /** The bottom bar of recommendations: the widget is not rebuilt, so the bar stays empty. */
    public static void k(Modifier modifier, Object bottomBarState, Composer composer, int changed) {
    }
}
