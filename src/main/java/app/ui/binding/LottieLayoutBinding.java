/*
 * Inflates the ad banner row and binds its ConstraintLayout root, a Lottie animation view and a
 * LinearLayout content area. The two-argument inflate does the lookups and throws on the first
 * missing id. The three-argument form calls it and then attaches the root when asked.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.ldf.tele7.R;

public final class LottieLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final LinearLayout contentLayout;

    public LottieLayoutBinding(@NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView animationView, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent) {
        View root = inflater.inflate(R.layout.row_ad_banner, parent, false);
        int id;
        // Lookups run in order, so if both children are missing the message names animation_view,
        // the first one checked.
        missingId: {
            id = R.id.animation_view;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildView(root, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(root, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is cast only after both children are found.
            return new LottieLayoutBinding((ConstraintLayout) root, animationView, contentLayout);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The block list's form: attachToParent adds the root to parent. */
    @NonNull
    public static LottieLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // All lookups finish before attaching, so parent is changed only once a binding exists.
        // attachToParent true with a null parent throws NullPointerException at addView.
        LottieLayoutBinding binding = inflate(inflater, parent);
        if (attachToParent) {
            parent.addView(binding.getRoot());
        }
        return binding;
    }
}
