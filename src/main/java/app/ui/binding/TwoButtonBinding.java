/*
 * Binds the sign-in block. inflate builds item_block_login detached from the parent and passes its
 * root to bind, which casts it to LinearLayout and looks up both buttons by id through
 * ViewFinder.requireView. A missing button throws NullPointerException with the resource name, and
 * a root of another type fails the cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.button.MaterialButton;
import com.ldf.tele7.R;

/** The sign-in block: sign in (button) and sign up (button2). */
public final class TwoButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final MaterialButton button2;

    public TwoButtonBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull MaterialButton button2) {
        this.rootView = rootView;
        this.button = button;
        this.button2 = button2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with false and attached by hand below, so bind always gets the layout's own
        // root. With attachToParent true, parent must not be null even though it is marked
        // @Nullable.
        View root = inflater.inflate(R.layout.item_block_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoButtonBinding bind(@NonNull View root) {
        return new TwoButtonBinding((LinearLayout) root,
                ViewFinder.<MaterialButton>requireView(root, R.id.button),
                ViewFinder.<MaterialButton>requireView(root, R.id.button2));
    }
}
