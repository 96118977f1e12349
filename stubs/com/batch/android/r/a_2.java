/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): a module started with the context; it sends nothing. */
package com.batch.android.r;

import android.content.Context;

public class a_2 {
    /** Would start the module; the stand-in sends nothing out. */
    public static void a(a_2 module, Context context) {
    }
}
