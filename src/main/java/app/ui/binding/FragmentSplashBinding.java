package app.ui.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The splash layout: a still image shown until the video plays, and the video. SplashBindingFactory
 * looks the views up and hands them in.
 */
public final class FragmentSplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView placeholderView;
    @NonNull
    public final VideoView videoView;

    public FragmentSplashBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull AppCompatImageView placeholderView,
        @NonNull VideoView videoView
    ) {
        this.rootView = rootView;
        this.placeholderView = placeholderView;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
