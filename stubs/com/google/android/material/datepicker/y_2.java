/*
 * Stand-in for a shrunk internal of Material's date picker (package-private in the served
 * library, so not callable from here): the text watcher of a date field, with the members that
 * its invalid-format message reads.
 */
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;
import java.text.DateFormat;

public class y_2 {
    /** The field's layout, which shows the error. */
    public TextInputLayout a;
    /** The field's date format. */
    public DateFormat c;
    /** The layout whose error is read after the message is set. */
    public TextInputLayout j;
    /** Told that the date typed is invalid. */
    public InvalidDateListener i;

    public interface InvalidDateListener {
        void a();
    }
}
