package app.banner;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.ldf.tele7.ui.BindingViewHolder;
import com.ldf.tele7.ui.component.xml.AddBookmarkButton;
import com.ldf.tele7.ui.component.xml.Notes;

import app.dailymotion.ClickDispatcher;

import app.ui.binding.ProfileHeaderBinding;
import app.ui.binding.ProgramPairBinding;

import explorer.viewitem.SlideshowCatalogProgramViewItem;

import androidx.viewbinding.ViewBinding;

public final class BookmarkItemHolder extends BindingViewHolder {
    public BookmarkItemHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        // A recycled holder must keep no callbacks from its previous item, so both programs and
        // the action view drop their handlers.
        ProgramPairBinding pairBinding = (ProgramPairBinding) this.getBinding();
        ((AddBookmarkButton) pairBinding.firstProgram.avatarView).clickAction = null;
        ((AddBookmarkButton) pairBinding.secondProgram.avatarView).clickAction = null;
        ((ConstraintLayout) pairBinding.firstProgram.container).setOnClickListener(null);
        ((ConstraintLayout) pairBinding.secondProgram.container).setOnClickListener(null);
        pairBinding.actionView.setOnClickListener(null);
    }

    public final void bindItem(ProfileHeaderBinding profileHeaderBinding, final SlideshowCatalogProgramViewItem slideshowCatalogProgramViewItem) {
        // Builds the image request for programImageUrl, with resource 2131165483 passed to both m
        // and g; D applies it to the image view below.
        com.bumptech.glide.j_2 j_2VarG = (com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) ((com.bumptech.glide.j_2) com.bumptech.glide.b_2.c(this.context).k(slideshowCatalogProgramViewItem.programImageUrl).b()).m(2131165483)).g(2131165483);
        ShapeableImageView shapeableImageView = (ShapeableImageView) profileHeaderBinding.notesView;
        Notes notes = (Notes) profileHeaderBinding.menuView;
        AddBookmarkButton addBookmarkButton = (AddBookmarkButton) profileHeaderBinding.avatarView;
        j_2VarG.D(shapeableImageView);
        Number number = slideshowCatalogProgramViewItem.rating;
        // Rating is nullable: null hides the notes view (8, GONE), otherwise it shows it (0,
        // VISIBLE); intValue truncates, so 3.7 shows 3.
        if (number != null) {
            notes.setNumber(number.intValue());
        }
        notes.setVisibility(number == null ? 8 : 0);
        MaterialTextView materialTextView = (MaterialTextView) profileHeaderBinding.titleView;
        materialTextView.setText(slideshowCatalogProgramViewItem.title);
        profileHeaderBinding.nameText.setText(slideshowCatalogProgramViewItem.tags);
        // The button is checkable only for logged-in users, and its checked state follows the
        // bookmark flag.
        addBookmarkButton.setCheckable(slideshowCatalogProgramViewItem.isLoggedIn);
        addBookmarkButton.setChecked(slideshowCatalogProgramViewItem.isBookmarked);
        addBookmarkButton.clickAction = slideshowCatalogProgramViewItem.bookmarkClickAction;
        ((ConstraintLayout) profileHeaderBinding.container).setOnClickListener(new ClickDispatcher(slideshowCatalogProgramViewItem, 12));
    }
}
