/*
 * Holds final references to the web view screen: its root, a Lottie animation, a nested
 * ConstraintImageTextBinding and the WebView. All are set only through the public constructor. The
 * nested binding has to exist before this one can be built.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/** The web view screen: a header (back icon and title), the loading animation and the page. */
public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView pictureBarLogo;

    /**
     * This is another binding rather than a view; its own fields hold the header's views.
     */
    @NonNull
    public final ConstraintImageTextBinding imageTextBinding;

    @NonNull
    public final WebView webView;

    public FragmentWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView pictureBarLogo,
                                  @NonNull ConstraintImageTextBinding imageTextBinding, @NonNull WebView webView) {
        this.rootView = rootView;
        this.pictureBarLogo = pictureBarLogo;
        this.imageTextBinding = imageTextBinding;
        this.webView = webView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
