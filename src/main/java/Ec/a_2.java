package Ec;

import androidx.compose.runtime.Composer;
import app.compose.helpers.DetailSectionsKt;
import app.model.view.DetailViewItem;

/** The program detail's technical sheet under its shrunk name. */
public final class a_2 {
    private a_2() {
    }

    public static void e(DetailViewItem detail, Composer composer, int changed) {
        DetailSectionsKt.DetailInformation(detail, composer, 0);
    }
}
