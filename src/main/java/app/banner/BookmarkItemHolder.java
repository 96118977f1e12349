/*
 * Holds a row showing two program cards side by side and fills a card from a catalog program item.
 * onBind clears the bookmark actions and click listeners of both cards and of the action view.
 * bindItem then loads one card's image, rating, title, tags and bookmark state and wires its click
 * handlers. The card binding is a parameter, so the same method fills whichever card the caller
 * passes.
 */
package app.banner;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.R;
import com.ldf.tele7.ui.BindingViewHolder;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.Notes;

import app.dailymotion.ClickDispatcher;

import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.ProgramPairBinding;

import explorer.viewitem.SlideshowCatalogProgram;

import androidx.viewbinding.ViewBinding;

public final class BookmarkItemHolder extends BindingViewHolder {
    public BookmarkItemHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        // The binding is cast to the pair layout; any other binding type throws ClassCastException
        // here.
        ProgramPairBinding pairBinding = (ProgramPairBinding) this.getBinding();
        ((AddBookmarkButton) pairBinding.firstProgram.bookmarkButton).clickAction = null;
        ((AddBookmarkButton) pairBinding.secondProgram.bookmarkButton).clickAction = null;
        ((ConstraintLayout) pairBinding.firstProgram.rootView).setOnClickListener(null);
        ((ConstraintLayout) pairBinding.secondProgram.rootView).setOnClickListener(null);
        pairBinding.actionView.setOnClickListener(null);
    }

    public final void bindItem(ProfileHeaderBinding profileHeaderBinding, final SlideshowCatalogProgram slideshowCatalogProgramViewItem) {
        // Builds the image request for programImageUrl, with image_background_placeholder as
        // placeholder and error; into applies it to the image view below.
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(this.getContext()).load(slideshowCatalogProgramViewItem.getProgramImageUrl()).centerCrop().placeholder(R.drawable.image_background_placeholder).error(R.drawable.image_background_placeholder);
        // Views are cast to their concrete widget types to reach the rating and bookmark setters
        // used below.
        ShapeableImageView shapeableImageView = (ShapeableImageView) profileHeaderBinding.coverImage;
        Notes notes = (Notes) profileHeaderBinding.notesButton;
        AddBookmarkButton addBookmarkButton = (AddBookmarkButton) profileHeaderBinding.bookmarkButton;
        request.into(shapeableImageView);
        Number number = slideshowCatalogProgramViewItem.getRating();
        // Rating is nullable: null hides the notes view, otherwise it shows it; intValue
        // truncates, so 3.7 shows 3.
        if (number != null) {
            notes.setNumber(number.intValue());
        }
        notes.setVisibility(number == null ? View.GONE : View.VISIBLE);
        MaterialTextView materialTextView = (MaterialTextView) profileHeaderBinding.titleText;
        materialTextView.setText(slideshowCatalogProgramViewItem.getTitle());
        profileHeaderBinding.nameText.setText(slideshowCatalogProgramViewItem.getTags());
        // Only a logged-in user can toggle the button, but the checked state is still set from
        // isBookmarked either way.
        addBookmarkButton.setCheckable(slideshowCatalogProgramViewItem.isLoggedIn());
        addBookmarkButton.setChecked(slideshowCatalogProgramViewItem.isBookmarked());
        // Tapping the bookmark runs the item's own bookmark action, replacing the null that onBind
        // set.
        addBookmarkButton.clickAction = slideshowCatalogProgramViewItem.getBookmarkClickAction();
        ((ConstraintLayout) profileHeaderBinding.rootView).setOnClickListener(new ClickDispatcher(slideshowCatalogProgramViewItem, 12));
    }
}
