/*
 * Inflates the row_lottie row and wraps its ConstraintLayout root. inflate requires an animation
 * view under animation_view and throws NullPointerException with its resource name if it is
 * absent. The binding keeps only the root, so callers find the animation view again through root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ldf.tele7.R;

import app.ui.common.ViewFinder;

public final class ConstraintLottieBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public ConstraintLottieBinding(@NonNull final ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static ConstraintLottieBinding inflate(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup parent
    ) {
        final View rootView = inflater.inflate(R.layout.row_lottie, parent, false);
        final LottieAnimationView animationView = ViewFinder.findView(rootView, R.id.animation_view);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.animation_view));
        }
        // Only the root is passed on; the checked animation view is dropped after the presence
        // check.
        return new ConstraintLottieBinding((ConstraintLayout) rootView);
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
