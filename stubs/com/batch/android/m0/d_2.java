/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): an event sender; it sends nothing. */
package com.batch.android.m0;

import android.content.Context;

public class d_2 {
    /** Would send the pending events; the stand-in sends nothing out. */
    public static void i(d_2 sender, Context context) {
    }
}
