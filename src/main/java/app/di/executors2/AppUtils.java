package app.di.executors2;

import android.content.Context;
import android.database.Cursor;

import androidx.room.util.CursorUtil;

import app.toaster.Toaster;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Helpers that the injected fragments and the DAOs call.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * True when the application's metadata turns off the fragment getContext fix, so a detached
     * fragment keeps answering its last context.
     */
    public static boolean isMetadataLoaded(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /** The index of the named column; throws when the cursor has no such column. */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }

    /** Shows an error message to the user. */
    public static void logError(Toaster toaster, String message) {
        toaster.logError(message);
    }

    /** Shows a warning to the user. */
    public static void logWarning(Toaster toaster, String message) {
        toaster.show(message);
    }

    /** Shows the string resource resId to the user. */
    public static void showToast(Toaster toaster, int resId) {
        toaster.showToast(resId);
    }
}
