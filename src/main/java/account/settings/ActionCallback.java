package account.settings;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

/**
 * Pairs a callback with a kind; both are fixed at construction. As a date picker's confirm
 * listener, it hands the picked selection to the callback.
 */
public final class ActionCallback implements MaterialPickerOnPositiveButtonClickListener<Object> {

    public final Cc.l callback;

    public final int kind;

    public ActionCallback(Cc.l click, int kind) {
        this.kind = kind;
        this.callback = click;
    }

    @Override
    public final void onPositiveButtonClick(Object selection) {
        callback.invoke(selection);
    }
}
