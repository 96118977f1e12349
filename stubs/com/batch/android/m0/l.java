/* Stand-in for an internal of the Batch push SDK (not served by Maven Central): the local campaigns module; no campaign ever arrives. */
package com.batch.android.m0;

import android.content.Context;
import java.util.ArrayList;

public class l {
    /** Would sync the campaigns; the stand-in fetches nothing. */
    public static void o(l module, Context context) {
    }

    /** Would keep the campaigns; none arrive, so nothing is kept. */
    public static void m(l module, ArrayList<?> campaigns) {
    }
}
