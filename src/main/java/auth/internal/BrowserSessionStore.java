/*
 * Static helpers for per-suffix SharedPreferences files: one opens a file, the other removes every
 * key it holds. The class also keeps an eagerly created INSTANCE and an instance field that others
 * set lazily.
 */
package auth.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;

public final class BrowserSessionStore {
    public static BrowserSessionStore instance;
    public static final BrowserSessionStore INSTANCE;

    static {
        INSTANCE = new BrowserSessionStore();
    }

    public static SharedPreferences getSessionPreferences(Context context, String suffix) {
        // Mode 0 is MODE_PRIVATE, and each suffix names a separate file.
        return context.getSharedPreferences("com.google.firebase.auth.internal.browserSignInSessionStore." + suffix, 0);
    }

    public static void clearPreferences(SharedPreferences preferences) {
        SharedPreferences.Editor editor = preferences.edit();
        Iterator iterator = preferences.getAll().keySet().iterator();
        while(iterator.hasNext()) {
            Object key = iterator.next();
            editor.remove(((String)key));
        }

        // apply writes asynchronously; only the keys returned by getAll above are removed.
        editor.apply();
    }
}
