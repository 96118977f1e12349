package we;

import kotlin.jvm.functions.Function0;
import app.model.view.CastingViewItem;
import app.compose.helpers.DetailSectionsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.List;

/** The items pack composable under its shrunk name. */
public final class a_2 {
    private a_2() {
    }

    public static void m(Modifier modifier, List<?> items, Composer composer, int changed) {
        ItemsPackRowKt.ItemsPackRow(modifier, items, composer, 0);
    }

    /** The program detail's casting, with the way to the whole list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void g(CastingViewItem casting, Function0 onClickSeeMore, Composer composer, int changed) {
        DetailSectionsKt.DetailCasting(casting, onClickSeeMore, composer, 0);
    }
}
