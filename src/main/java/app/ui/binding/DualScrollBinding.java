package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/**
 * Holds two HorizontalScrollView references: root, which getRoot returns, and contentScroll.
 */
public final class DualScrollBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView root;
    @NonNull
    public final HorizontalScrollView contentScroll;

    public DualScrollBinding(@NonNull final HorizontalScrollView root, @NonNull final HorizontalScrollView contentScroll) {
        this.root = root;
        this.contentScroll = contentScroll;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Inflates the scroll layout for the parent, added to it when attachToParent is set. Its root
     * is the scroll view itself, so it fills both fields.
     */
    @NonNull
    public static DualScrollBinding bind(@NonNull ViewGroup parent, boolean attachToParent) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.include_dual_scroll, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return new DualScrollBinding((HorizontalScrollView) rootView, (HorizontalScrollView) rootView);
    }
}
