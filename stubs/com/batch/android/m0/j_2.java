/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): a web service runner; it sends nothing. */
package com.batch.android.m0;

import android.content.Context;

public class j_2 {
    /** Would run the web service; the stand-in sends nothing out. */
    public static void j(j_2 runner, Context context) {
    }
}
