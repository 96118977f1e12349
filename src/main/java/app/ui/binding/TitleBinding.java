/*
 * Binds the item_block_title layout, a FrameLayout holding a ComposeView and two text views.
 * inflate builds the hierarchy, attaches it only when attachToParent is true, and passes the root
 * to bind. bind casts the root and fetches the three children by id through
 * ViewFinder.requireView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/** A block title, a button-like text beside it, and a compose view drawn behind them. */
public final class TitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * A ComposeView shows nothing until content is set on it, and this binding sets none.
     */
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final MaterialTextView titleText;

    /**
     * Bound from R.id.textView, distinct from titleText's R.id.titleText. Both are
     * MaterialTextView, so the compiler cannot catch a swap.
     */
    @NonNull
    public final MaterialTextView textView;

    public TitleBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeView, @NonNull MaterialTextView titleText, @NonNull MaterialTextView textView) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.titleText = titleText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes the inflater return the layout root that bind casts rather than
        // parent.
        View root = inflater.inflate(R.layout.item_block_title, parent, false);
        // With true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBinding bind(@NonNull View root) {
        // The root must be a FrameLayout, or this cast throws ClassCastException.
        return new TitleBinding((FrameLayout) root,
                ViewFinder.<ComposeView>requireView(root, R.id.composeView),
                ViewFinder.<MaterialTextView>requireView(root, R.id.titleText),
                ViewFinder.<MaterialTextView>requireView(root, R.id.textView));
    }
}
