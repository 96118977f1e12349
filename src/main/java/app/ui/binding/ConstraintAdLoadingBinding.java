package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * An ad row of the TV grid: its loading animation and the ad container. TvGridAdapter hands the views in.
 */
public final class ConstraintAdLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final LottieAnimationView lottieView;
    @NonNull
    public final FrameLayout container;

    public ConstraintAdLoadingBinding(
        @NonNull ConstraintLayout root,
        @NonNull LottieAnimationView lottieView,
        @NonNull FrameLayout container
    ) {
        this.root = root;
        this.lottieView = lottieView;
        this.container = container;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
