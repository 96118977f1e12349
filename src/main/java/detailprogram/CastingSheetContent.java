package detailprogram;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/** The casting sheet's content (the sheet's column scope, the composer, the changed flags). */
public final class CastingSheetContent implements Function3<Object, Composer, Integer, Unit> {
    public final int kind;
    public final List<?> items;

    public CastingSheetContent(int kind, List<?> items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public Unit invoke(Object columnScope, Composer composer, Integer changed) {
        DetailProgramSheetsKt.CastingSheet(items, composer, 0);
        return Unit.INSTANCE;
    }
}
