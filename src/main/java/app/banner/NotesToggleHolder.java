/*
 * Holds a toggle row; onBind clears the bookmark button's click action and the root click
 * listener, leaving no handlers until new ones are set.
 */
package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import app.ui.binding.NotesToggleBinding;

import androidx.viewbinding.ViewBinding;

public final class NotesToggleHolder extends BindingViewHolder {
    public NotesToggleHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        NotesToggleBinding notesToggleBinding = (NotesToggleBinding) this.getBinding();
        notesToggleBinding.bookmarkButton.clickAction = null;
        notesToggleBinding.getRoot().setOnClickListener(null);
    }
}
