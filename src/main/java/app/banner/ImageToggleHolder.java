package app.banner;

import app.ui.binding.ImageToggleBinding;


public final class ImageToggleHolder extends BasePageHolder<ImageToggleBinding> {
    public ImageToggleHolder(ImageToggleBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        // Drops the bookmark action and root listener so a recycled view keeps no earlier
        // handlers.
        ImageToggleBinding imageToggleBinding = (ImageToggleBinding) this.getBinding();
        imageToggleBinding.bookmarkButton.setOnCheckedChangeListener(null);
        imageToggleBinding.root.setOnClickListener(null);
    }
}
