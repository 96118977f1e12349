/*
 * A row holder for the list's notes item, handing its binding to BindingViewHolder's constructor.
 */
package app.ui.compose;

import app.ui.binding.NotesItemBinding;

import com.ldf.tele7.ui.BindingViewHolder;

public final class ItemListNotesHolder extends BindingViewHolder<NotesItemBinding> {
    public ItemListNotesHolder(NotesItemBinding binding) {
        super(binding);
    }
}
