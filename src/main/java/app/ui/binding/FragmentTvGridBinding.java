package app.ui.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The TV grid screen: its loader and the filter bar. TvGridBindingFactory looks the views up and hands them in.
 */
public final class FragmentTvGridBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout root;
    @NonNull
    public final LottieAnimationView loader;
    @NonNull
    public final GenderFilterBinding layoutTvGrid;

    public FragmentTvGridBinding(
        @NonNull CoordinatorLayout root,
        @NonNull LottieAnimationView loader,
        @NonNull GenderFilterBinding layoutTvGrid
    ) {
        this.root = root;
        this.loader = loader;
        this.layoutTvGrid = layoutTvGrid;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
