package app.ui.compose3;

import androidx.compose.material3.TooltipState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

/** The tooltip box under its shrunk name, called with the composer of the compiled screens. */
public final class X3_2 {
    private X3_2() {
    }

    /** The shape and the content colour are left at the plain tooltip's own. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void a(Object tooltip, Modifier modifier, TooltipState state, Object shape, long containerColor,
                         long contentColor, Object content, Composer composer, int changed) {
        TooltipsKt.ScreenTooltipBox((Function2) tooltip, modifier == null ? Modifier.Companion : modifier, state,
                containerColor, (Function2) content, composer, 0);
    }
}
