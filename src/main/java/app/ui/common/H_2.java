package app.ui.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import kotlin.ResultKt;

/** The shrunk holder of string reads, result checks and size packing that the compiled code calls. */
public final class H_2 {
    private H_2() {
    }

    /** A string resource. */
    public static String E(Composer composer, int id) {
        return StringResources_androidKt.stringResource(id, composer, 0);
    }

    /** Throws the exception that a failed result holds (the resumed value of a coroutine). */
    public static void G(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** A width and a height in dp packed into one value, as a DpSize. */
    public static long c(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xffffffffL);
    }
}
