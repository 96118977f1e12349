/*
 * Binds the genre menu layout: inflate creates gender_menu detached, adds it to parent when asked,
 * and passes it to bind, which casts the root to LinearLayout and finds the image and the
 * horizontal scroll by id through ViewFinder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.ldf.tele7.R;

/** The genre menu: its picture and the scroll that holds the genre buttons. */
public final class GenderMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView genderSelectionImage;

    /**
     * A HorizontalScrollView holds only one direct child, so the genre buttons it scrolls must sit
     * inside a single container view under it.
     */
    @NonNull
    public final HorizontalScrollView radioGroupContainer;

    public GenderMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView genderSelectionImage, @NonNull HorizontalScrollView radioGroupContainer) {
        this.rootView = rootView;
        this.genderSelectionImage = genderSelectionImage;
        this.radioGroupContainer = radioGroupContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent, added to it when attachToParent is set. */
    @NonNull
    public static GenderMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.gender_menu, parent, false);
        // Both checks are needed: adding requires a parent, and with a null parent and
        // attachToParent true, the add is simply skipped.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GenderMenuBinding bind(@NonNull View rootView) {
        return new GenderMenuBinding((LinearLayout) rootView,
                ViewFinder.<ImageView>requireView(rootView, R.id.genderSelectionImage),
                ViewFinder.<HorizontalScrollView>requireView(rootView, R.id.radioGroupContainer));
    }
}
