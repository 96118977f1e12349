package we;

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
}
