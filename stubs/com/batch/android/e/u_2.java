/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): shows an in-app message; none ever arrives, so nothing shows. */
package com.batch.android.e;

import android.content.Context;

public final class u_2 {
    private u_2() {
    }

    /** Would show the message in the context; the stand-in shows nothing. */
    public static void b(Context context, com.batch.android.a1.e_2 message) {
    }
}
