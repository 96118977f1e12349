/*
 * Stand-in for the Batch SDK's in-app message dialog fragment (a shrunk internal; Batch is not
 * served by Maven Central). No in-app message arrives here, so it is never shown; a click on its
 * dialog's button closes the dialog.
 */
package com.batch.android.b0;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public class a_2 extends Fragment {
    /** The dialog button's click: closes the dialog. */
    public static void z(a_2 fragment, DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
