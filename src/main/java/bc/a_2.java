package bc;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/** The UI kit's text button under its shrunk name, handed on to Material 3's text button. */
public final class a_2 {
    private a_2() {
    }

    /** Only the click, the modifier, the content padding and the content are read. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void p(Function0 onClick, Modifier modifier, boolean enabled, Object shape, Object colors,
                         PaddingValues contentPadding, Object interactionSource, Object content,
                         Composer composer, int changed, int defaults) {
        ButtonsKt.KitTextButton(onClick, modifier, contentPadding, (Function3) content, composer, 0);
    }
}
