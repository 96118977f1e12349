package com.ldf.tele7.ui;

import android.view.View;

/**
 * Logs that the snackbar action was pressed.
 */
public final class CancelClickListener implements View.OnClickListener {
    /**
     * Prints one line to standard output and changes no state.
     */
    @Override
    public void onClick(final View v) {
        System.out.println("----- canceled");
    }
}
