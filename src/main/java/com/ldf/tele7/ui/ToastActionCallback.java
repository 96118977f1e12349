/*
 * Answers a click with a short toast whose text depends on the index given at construction, then
 * returns UnitValue.INSTANCE. The callback only shows a message and changes no state.
 */
package com.ldf.tele7.ui;

import android.widget.Toast;

import core.UnitValue;
import functions.ClickAction;

/**
 * Shows a placeholder toast for the popup action at the given index.
 */
public final class ToastActionCallback implements ClickAction {
    /**
     * Several indices share a message. Indices 0 and 6 give the font size text, and 1, 3, 7 and 9
     * give the share text. Indices 4 and 10 give the alert text, while 2, 5 and 8 and every
     * unmatched index give the bookmark text.
     */
    public final int actionIndex;
    /**
     * This is the Context passed to Toast.makeText for every message.
     */
    public final MainTestUiKitActivity activity;

    public ToastActionCallback(final MainTestUiKitActivity activity, final int actionIndex) {
        this.actionIndex = actionIndex;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        Toast toast;
        switch (this.actionIndex) {
            case 0: {
                // Each toast is created with LENGTH_SHORT and shown at once. The local reference
                // is dropped when invoke returns, so nothing here can cancel it later.
                toast = Toast.makeText(this.activity, "Open font size selector", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 1: {
                toast = Toast.makeText(this.activity, "Open share", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 2: {
                toast = Toast.makeText(this.activity, "Store/remove bookmark", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 3: {
                toast = Toast.makeText(this.activity, "Open share", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 4: {
                toast = Toast.makeText(this.activity, "Store/remove alert", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 5: {
                toast = Toast.makeText(this.activity, "Store/remove bookmark", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 6: {
                toast = Toast.makeText(this.activity, "Open font size selector", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 7: {
                toast = Toast.makeText(this.activity, "Open share", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 8: {
                toast = Toast.makeText(this.activity, "Store/remove bookmark", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 9: {
                toast = Toast.makeText(this.activity, "Open share", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            case 10: {
                toast = Toast.makeText(this.activity, "Store/remove alert", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
            // Covers index 11 and any other value no case matches, including negative numbers.
            default: {
                toast = Toast.makeText(this.activity, "Store/remove bookmark", Toast.LENGTH_SHORT);
                toast.show();
            }
            break;
        }

        // The return value carries no data. A caller gets only the toast as a side effect.
        return UnitValue.INSTANCE;
    }
}
