/*
 * Holds one box, row and column scope instance each, so the package's Kotlin helpers can call the
 * scoped modifiers align and weight outside a real layout's content lambda.
 */
package I;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/** The layout scopes' shared instances (internal to Kotlin callers outside the library). */
final class Scopes {
    private Scopes() {
    }

    static final BoxScope BOX = BoxScopeInstance.INSTANCE;
    static final RowScope ROW = RowScopeInstance.INSTANCE;
    static final ColumnScope COLUMN = ColumnScopeInstance.INSTANCE;
}
