/*
 * Holds a bookmark-item row; onBind removes the bookmark button's checked listener and the root
 * click listener, leaving the row with no handlers until new ones are set.
 */
package app.banner;

import app.ui.binding.BookmarkItemBinding;


public final class BigNewsHolder extends BasePageHolder<BookmarkItemBinding> {
    public BigNewsHolder(BookmarkItemBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        BookmarkItemBinding bookmarkItemBinding = (BookmarkItemBinding) this.getBinding();
        bookmarkItemBinding.bookmarkButton.setOnCheckedChangeListener(null);
        bookmarkItemBinding.getRoot().setOnClickListener(null);
    }
}
