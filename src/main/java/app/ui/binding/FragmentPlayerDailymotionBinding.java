/*
 * Pairs the player container, which is also the root, with the loading view; bind checks the
 * loading view by hand before building the pair.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.R;

/**
 * The video player screen: the container that the player is added to and the spinner shown until
 * the player is set up.
 */
public final class FragmentPlayerDailymotionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout dailymotionContainer;
    @NonNull
    public final View loading;

    public FragmentPlayerDailymotionBinding(@NonNull ConstraintLayout dailymotionContainer, @NonNull View loading) {
        this.dailymotionContainer = dailymotionContainer;
        this.loading = loading;
    }

    @Override
    @NonNull
    public View getRoot() {
        return dailymotionContainer;
    }

    @NonNull
    public static FragmentPlayerDailymotionBinding bind(@NonNull View rootView) {
        // findViewById returns null for an absent id, so the check below turns that into an error
        // that names the missing id.
        View loading = rootView.findViewById(R.id.loading);
        if (loading == null) {
            // getResourceName gives the id's full package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading));
        }
        return new FragmentPlayerDailymotionBinding((ConstraintLayout) rootView, loading);
    }
}
