/*
 * Holds typed references to the views of R.layout.item_carousel_ad, the carousel ad card that
 * Bindings.kt also names AdItemBinding. A caller either calls inflate, which inflates the layout
 * and then calls bind, or passes an already inflated root to bind directly. Both paths end in the
 * single constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.ldf.tele7.R;

/** An ad card in the highlighted carousel: the card, the ad's container and its loader. */
public final class AdViewBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Refers to the same MaterialCardView object as rootView, because bind passes root for both.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LottieAnimationView adBannerLoader;

    public AdViewBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull FrameLayout adContainer, @NonNull LottieAnimationView adBannerLoader) {
        this.rootView = rootView;
        this.card = card;
        this.adContainer = adContainer;
        this.adBannerLoader = adBannerLoader;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AdViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, so
        // bind receives the card. When attachToParent is true, the root is added afterwards, and
        // that step needs a non-null parent.
        View root = inflater.inflate(R.layout.item_carousel_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdViewBinding bind(@NonNull View root) {
        return new AdViewBinding((MaterialCardView) root,
                (MaterialCardView) root,
                ViewFinder.<FrameLayout>requireView(root, R.id.adContainer),
                ViewFinder.<LottieAnimationView>requireView(root, R.id.adBannerLoader));
    }
}
