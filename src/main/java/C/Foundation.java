/*
 * Passes image and scroll-state calls through to Compose foundation, filling in the arguments that
 * the callers in this package leave out.
 */
package C;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** The foundation composables, called with the composer that the compiled screens pass. */
final class Foundation {
    private Foundation() {
    }

    static void image(Painter painter, String contentDescription, Modifier modifier, Alignment alignment,
                      ContentScale contentScale, float alpha, Composer composer, int changed, int defaults) {
        // The null is the colour filter, so none is applied; changed and defaults are passed on
        // unchanged, so their bits still decide which of the other arguments take their defaults.
        ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha, null, composer, changed, defaults);
    }

    static ScrollState rememberScrollState(Composer composer) {
        // The defaults mask 1 leaves the initial position at its default, so the scroll starts at
        // 0; changed 0 reports no known argument state.
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
