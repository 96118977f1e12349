/*
 * Inflates reserved_scroll_filters, whose root is a HorizontalScrollView, and exposes that root
 * with the LinearLayout inside it. inflate can attach the row to parent and then requires
 * linear_layout, throwing NullPointerException with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ScrollLinearBinding implements ViewBinding {
    @NonNull
    public final HorizontalScrollView root;
    @NonNull
    public final LinearLayout linearLayout;

    public ScrollLinearBinding(@NonNull final HorizontalScrollView root, @NonNull final LinearLayout linearLayout) {
        this.root = root;
        this.linearLayout = linearLayout;
    }

    @NonNull
    public static ScrollLinearBinding inflate(
        @NonNull final LayoutInflater inflater,
        final ViewGroup parent,
        final boolean attachToParent
    ) {
        final View rootView = inflater.inflate(R.layout.reserved_scroll_filters, parent, false);
        // Attaching precedes the lookup, so a row that fails the check below is already in parent;
        // parent must be non-null when attaching.
        if (attachToParent) {
            parent.addView(rootView);
        }
        final LinearLayout linearLayout = ViewFinder.findView(rootView, R.id.linear_layout);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.linear_layout));
        }
        // Throws ClassCastException if the root is not a HorizontalScrollView.
        return new ScrollLinearBinding((HorizontalScrollView) rootView, linearLayout);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
