/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): a task run with the context; it sends nothing. */
package com.batch.android.k0;

import android.content.Context;

public class a_2 {
    /** Would run the task with the context; the stand-in sends nothing out. */
    public static void a(a_2 task, Context context) {
    }
}
