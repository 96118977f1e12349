/*
 * Binds the include_input_text layout: a ConstraintLayout holding a text field with its label, an
 * error line and several icons. inflate always adds the new view to the given parent and then
 * calls bind. bind casts the root and fetches each child through ViewFinder.requireView. The same
 * ConstraintLayout object is stored twice, as rootView and as container, so either field reaches
 * the outer layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

/**
 * A form field (include_input_text): its container, floating label, edit text, error icon and
 * message, and the clear and end icons (the password toggle, or the search field's magnifying
 * glass). The root is also the container.
 */
public final class InputTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Bound from R.id.clearIcon.
     */
    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final ConstraintLayout container;

    /**
     * errorText and errorIcon come from R.id.errorMessage and R.id.errorMessageIcon respectively.
     */
    @NonNull
    public final MaterialTextView errorText;

    @NonNull
    public final ImageView errorIcon;

    /**
     * Bound from R.id.filterLabel.
     */
    @NonNull
    public final MaterialTextView label;

    @NonNull
    public final TextInputEditText inputEditText;

    /**
     * Bound from R.id.magnifyingGlassIcon, so any code that works with passwordToggle acts on that
     * view.
     */
    @NonNull
    public final ImageView passwordToggle;

    public InputTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearButton,
        @NonNull ConstraintLayout container, @NonNull MaterialTextView errorText,
        @NonNull ImageView errorIcon, @NonNull MaterialTextView label,
        @NonNull TextInputEditText inputEditText, @NonNull ImageView passwordToggle) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.container = container;
        this.errorText = errorText;
        this.errorIcon = errorIcon;
        this.label = label;
        this.inputEditText = inputEditText;
        this.passwordToggle = passwordToggle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the field into parent, which keeps it as its child. */
    @NonNull
    public static InputTextBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with false and adding afterwards gives bind the layout's own root to cast,
        // while parent still supplies its layout params. Unlike the other bindings here there is
        // no flag, so the field always ends up appended as the last child of parent.
        View root = inflater.inflate(R.layout.include_input_text, parent, false);
        parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static InputTextBinding bind(@NonNull View root) {
        // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
        // child is looked up.
        ConstraintLayout container = (ConstraintLayout) root;
        // Arguments must follow the constructor's order. The root appears again in third place
        // because the root itself serves as the container.
        return new InputTextBinding(container,
                ViewFinder.<ImageView>requireView(root, R.id.clearIcon),
                container,
                ViewFinder.<MaterialTextView>requireView(root, R.id.errorMessage),
                ViewFinder.<ImageView>requireView(root, R.id.errorMessageIcon),
                ViewFinder.<MaterialTextView>requireView(root, R.id.filterLabel),
                ViewFinder.<TextInputEditText>requireView(root, R.id.inputTextField),
                ViewFinder.<ImageView>requireView(root, R.id.magnifyingGlassIcon));
    }
}
