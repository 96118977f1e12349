/*
 * Binds a ConstraintLayout holding two buttons and two text views. bind looks the four children up
 * in a fixed order and stops at the first that is absent, throwing with that view's resource name.
 * Otherwise it passes them, with the root, to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.common.ViewFinder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;

public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    /**
     * Stores the views as given with no null checks. The two buttons share a type, as do the two
     * texts, so swapped arguments compile.
     */
    public ButtonPairBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
        @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and lands on the throw, with id
        // still set to the lookup that failed.
        missingId: {
            id = R.id.primary_button;
            MaterialButton primaryButton = (MaterialButton) ViewFinder.findChildView(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            MaterialButton secondaryButton = (MaterialButton) ViewFinder.findChildView(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.title_text;
            MaterialTextView titleText = (MaterialTextView) ViewFinder.findChildView(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            MaterialTextView subtitleText = (MaterialTextView) ViewFinder.findChildView(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a missing child is reported
            // before a wrong root type would throw ClassCastException.
            return new ButtonPairBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
                titleText, subtitleText);
        }
        // getResourceName turns the numeric id into a readable package:id/name string for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
