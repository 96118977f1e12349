/* Stand-in for the AT Internet tracker SDK (not on Maven Central): keeps what the app sets, sends nothing. */
package com.atinternet.tracker;

import android.content.Context;

public final class Debugger {
    private Debugger() { }

    public static void create(Context context, Tracker tracker) { }
    public static void remove() { }
}
