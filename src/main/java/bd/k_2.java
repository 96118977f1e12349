package bd;

import android.os.Bundle;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavOptions;

import app.ui.common.UiHelpers;
import kotlin.comparisons.ComparisonsKt;
import navigation.Navigator;
import navigation.NavigatorKt;

/** The shrunk holder of the colour read, the comparison and the navigation that the code calls. */
public final class k_2 {
    private k_2() {
    }

    /** The colour of a resource, as a packed colour value. */
    public static long S(Composer composer, int id) {
        return UiHelpers.colorResource(composer, id);
    }

    /** Compares two values, nulls first. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static int T(Comparable a, Comparable b) {
        return ComparisonsKt.compareValues(a, b);
    }

    /** Navigates to the destination; the mask's bits 1 and 2 stand for no arguments and no options. */
    public static void a0(Navigator navigator, int destinationId, Bundle args, NavOptions options, int mask) {
        NavigatorKt.navigateWithDefaults(navigator, destinationId, (mask & 2) != 0 ? null : args, (mask & 4) != 0 ? null : options);
    }
}
