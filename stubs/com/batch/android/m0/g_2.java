/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): the event tracker; it keeps no event and sends nothing. */
package com.batch.android.m0;

import android.content.Context;

public class g_2 {
    /** Would flush the tracked events; the stand-in sends nothing out. */
    public static void k(g_2 tracker, Context context) {
    }

    /** Would track the event; the stand-in sends nothing out. */
    public static void i(g_2 tracker, com.batch.android.w.d_2 event) {
    }
}
