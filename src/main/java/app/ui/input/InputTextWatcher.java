/*
 * Adapts Android text-change callbacks to one of two consumers chosen by variant, so one watcher
 * class can feed either an input component's own state or a flow of strings.
 */
package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.ProducerScope;

import com.ldf.tele7.ui.component.xml.InputText;

/**
 * Variant 0 expects an InputText target and reacts in onTextChanged; other variants expect the
 * producer scope of a text flow and react in afterTextChanged.
 */
public final class InputTextWatcher implements TextWatcher {
    public final Object target;
    public final int variant;

    /**
     * The target must match the variant, since each callback casts it without a type check and a
     * mismatch throws ClassCastException.
     */
    public InputTextWatcher(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    private void handleEdit(Editable s) {
    }

    private void handleBeforeChange(int start, int count, int after, CharSequence s) {
    }

    private void handleChange(int start, int count, int after, CharSequence s) {
    }

    private void handleAfterChange(int start, int count, int after, CharSequence s) {
    }

    public void afterTextChanged(Editable s) {
        switch (this.variant) {
            case 0:
                break;
            default:
                // Each finished edit sends the whole current text, not just the changed span;
                // typing "b" after "a" sends "ab".
                TextChangeCollectorKt.sendText((ProducerScope<String>) this.target, String.valueOf(s));
                return;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.variant) {
            case 0:
                InputText inputText = (InputText) this.target;
                // currentText is stored before the listener runs, so the listener and later
                // readers see the same string; with no listener set, the text is still stored.
                inputText.currentText = String.valueOf(s);
                Function1 listener = inputText.textChangeListener;
                if (listener != null) {
                    listener.invoke(inputText.currentText);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
