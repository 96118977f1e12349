/*
 * Wraps WhereToWatchSheet as the Function3 that the sheet takes as its content. Each composition
 * ignores the column scope and the incoming changed flags, and calls the sheet with the stored
 * items and callback, passing 0 as its changed flags.
 */
package detailprogram;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/** The where-to-watch sheet's content (the sheet's column scope, the composer, the changed flags). */
public final class WhereToWatchSheetContent implements Function3<Object, Composer, Integer, Unit> {
    public final int kind;
    public final List<?> items;
    public final Function1<Object, Object> onClickLocation;

    public WhereToWatchSheetContent(int kind, List<?> items, Function1<Object, Object> onClickLocation) {
        this.kind = kind;
        this.items = items;
        this.onClickLocation = onClickLocation;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Unit invoke(Object columnScope, Composer composer, Integer changed) {
        // The raw cast lets the Object-typed callback be passed where the sheet expects a callback
        // on a LocationProgram.
        DetailProgramSheetsKt.WhereToWatchSheet(items, (Function1) onClickLocation, composer, 0);
        return Unit.INSTANCE;
    }
}
