/*
 * Gives typed access to the views of R.layout.item_carousel_program, which Bindings.kt also names
 * ProgramItemBinding. inflate inflates the layout and passes its root to bind. bind casts the root
 * to MaterialCardView, fetches seven children by id through ViewFinder.requireView and hands them
 * all to the constructor. bind can also be called on a view inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import app.ui.common.ViewFinder;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.Notes;

/** A programme card in the highlighted carousel: image, channel logo, label, title, subtitle, rating and bookmark button. */
public final class FavoriteToggleBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    /**
     * Points to the same object as rootView, because bind passes root for both.
     */
    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ShapeableImageView programImage;

    @NonNull
    public final AppCompatImageView channelLogo;

    @NonNull
    public final MaterialTextView labelText;

    /**
     * Holds the program title; subtitleText is a separate view here. In TextPairBinding, by
     * contrast, Bindings.kt maps subtitleText onto titleText.
     */
    @NonNull
    public final MaterialTextView titleText;

    @NonNull
    public final MaterialTextView subtitleText;

    @NonNull
    public final Notes notes;

    /**
     * Bindings.kt also exposes this view as addBookmarkButton, the name the block adapters read.
     */
    @NonNull
    public final AddBookmarkButton bookmarkButton;

    public FavoriteToggleBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card, @NonNull ShapeableImageView programImage, @NonNull AppCompatImageView channelLogo, @NonNull MaterialTextView labelText, @NonNull MaterialTextView titleText, @NonNull MaterialTextView subtitleText, @NonNull Notes notes, @NonNull AddBookmarkButton bookmarkButton) {
        this.rootView = rootView;
        this.card = card;
        this.programImage = programImage;
        this.channelLogo = channelLogo;
        this.labelText = labelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.notes = notes;
        this.bookmarkButton = bookmarkButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the returned view is the card itself, not parent. When
        // attachToParent is true, the card is then added, so parent must not be null.
        View root = inflater.inflate(R.layout.item_carousel_program, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteToggleBinding bind(@NonNull View root) {
        // The root is passed twice, as rootView and as card, and the remaining arguments follow
        // the constructor's order.
        return new FavoriteToggleBinding((MaterialCardView) root,
                (MaterialCardView) root,
                ViewFinder.<ShapeableImageView>requireView(root, R.id.programImage),
                ViewFinder.<AppCompatImageView>requireView(root, R.id.channelLogo),
                ViewFinder.<MaterialTextView>requireView(root, R.id.labelText),
                ViewFinder.<MaterialTextView>requireView(root, R.id.titleText),
                ViewFinder.<MaterialTextView>requireView(root, R.id.subtitleText),
                ViewFinder.<Notes>requireView(root, R.id.notes),
                ViewFinder.<AddBookmarkButton>requireView(root, R.id.bookmarkButton));
    }
}
