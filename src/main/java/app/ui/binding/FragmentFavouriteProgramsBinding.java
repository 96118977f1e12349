/*
 * Holds final references to the favourite programs screen: its root, the Lottie loading animation,
 * the list, and a Toolbar holder with its own root and controls. Every field is set only through
 * the public constructors. The Toolbar has to be built first, because the screen binding's
 * constructor takes it as an argument.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

/** The favourite programs screen: its toolbar, the list of programs and the loader. */
public final class FragmentFavouriteProgramsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * This is a plain holder of the toolbar's views, not a view itself.
     */
    @NonNull
    public final Toolbar toolbar;

    public FragmentFavouriteProgramsBinding(@NonNull ConstraintLayout rootView,
        @NonNull LottieAnimationView loadingView, @NonNull RecyclerView recyclerView,
        @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** The toolbar: back, the edit button and, in edit mode, the confirm button, and the title. */
    public static final class Toolbar {
        /**
         * This is the toolbar's own container, separate from the screen's rootView above; Toolbar
         * is not a ViewBinding, so this is only a field.
         */
        @NonNull
        public final ConstraintLayout rootView;

        @NonNull
        public final AppCompatImageButton backButton;

        @NonNull
        public final AppCompatImageButton editButton;

        /**
         * It is an AppCompatButton, unlike the two image buttons beside it, so it shows text
         * rather than only an image.
         */
        @NonNull
        public final AppCompatButton confirmButton;

        @NonNull
        public final MaterialTextView title;

        public Toolbar(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton backButton,
            @NonNull AppCompatImageButton editButton, @NonNull AppCompatButton confirmButton,
            @NonNull MaterialTextView title) {
            this.rootView = rootView;
            this.backButton = backButton;
            this.editButton = editButton;
            this.confirmButton = confirmButton;
            this.title = title;
        }
    }
}
