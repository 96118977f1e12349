package app.ui.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

/** The icon composable under its shrunk name, called with the composer of the compiled screens. */
public final class X0_2 {
    private X0_2() {
    }

    /** Bits 2 and 3 of defaults leave the modifier and the tint out. */
    public static void a(Painter painter, String contentDescription, Modifier modifier, long tint,
                         Composer composer, int changed, int defaults) {
        IconsKt.KitIcon(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }

    /** The same icon where the screens call it under its second name. */
    public static void b(Painter painter, String contentDescription, Modifier modifier, long tint,
                         Composer composer, int changed, int defaults) {
        a(painter, contentDescription, modifier, tint, composer, changed, defaults);
    }
}
