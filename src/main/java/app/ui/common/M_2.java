package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import java.util.List;

/** The shrunk holder of the painter read and the bookmark check that the compiled code calls. */
public final class M_2 {
    private M_2() {
    }

    /** Whether the content with this id is among the bookmarked ids. */
    public static boolean I(String id, List<?> bookmarks) {
        return bookmarks.contains(id);
    }

    /** A drawable resource as a painter. */
    public static Painter h0(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed & 0xe);
    }
}
