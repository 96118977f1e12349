package app.banner;

import app.ui.binding.BookmarkItemBinding;


public final class ClickableItemHolder extends BasePageHolder<BookmarkItemBinding> {
    public ClickableItemHolder(BookmarkItemBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        // Drops the bookmark action and root listener so a recycled view keeps no earlier
        // handlers.
        BookmarkItemBinding bookmarkItemBinding = (BookmarkItemBinding) this.getBinding();
        bookmarkItemBinding.bookmarkButton.setOnCheckedChangeListener(null);
        bookmarkItemBinding.root.setOnClickListener(null);
    }
}
