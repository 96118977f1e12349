/*
 * Singleton that holds the o_2.b store. Its constructor also creates BrowserSessionStore.instance
 * if that is unset. clearState passes the fixed ProcessDeathHelper preferences file to o_2.b.
 */
package auth.internal;

import androidx.fragment.app.N_2;

import com.google.android.gms.common.internal.Preconditions;

import auth.internal.o_2;

public final class ProcessDeathHelper {
    public static final ProcessDeathHelper INSTANCE;
    public final o_2 sessionStore;

    static {
        INSTANCE = new ProcessDeathHelper();
    }

    public ProcessDeathHelper() {
        super();
        o_2 store = o_2.b;
        if(BrowserSessionStore.instance == null) {
            BrowserSessionStore.instance = new BrowserSessionStore();
        }

        this.sessionStore = store;
    }

    public final void clearState(N_2 context) {
        o_2 store = this.sessionStore;
        // getClass throws NullPointerException if the store is null, before the context is
        // checked.
        store.getClass();
        Preconditions.checkNotNull(context);
        o_2.b(context.getSharedPreferences("com.google.firebase.auth.internal.ProcessDeathHelper", 0));
    }
}
