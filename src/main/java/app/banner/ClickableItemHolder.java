package app.banner;

import app.ui.binding.BookmarkItemBinding;

import androidx.viewbinding.ViewBinding;

public final class ClickableItemHolder extends BasePageHolder {
    public ClickableItemHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        // Drops the bookmark action and root listener so a recycled view keeps no earlier
        // handlers.
        BookmarkItemBinding bookmarkItemBinding = (BookmarkItemBinding) this.getBinding();
        bookmarkItemBinding.bookmarkButton.clickAction = null;
        bookmarkItemBinding.root.setOnClickListener(null);
    }
}
