/*
 * Stand-in for a shrunk internal of Material's date picker (package-private in the served
 * library, so not callable from here): the UTC dates helper.
 */
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class B_2 {
    private B_2() {
    }

    /** Today at midnight, in UTC. */
    public static Calendar d() {
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        today.clear();
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
