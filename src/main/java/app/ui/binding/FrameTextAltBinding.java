package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Same shape as FrameTextBinding: a FrameLayout root plus one MaterialTextView. Both come from the
 * caller, since there is no factory.
 */
public final class FrameTextAltBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final MaterialTextView textView;

    public FrameTextAltBinding(@NonNull final FrameLayout root, @NonNull final MaterialTextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
