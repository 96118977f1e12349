/*
 * Holds an image-and-toggle row; onBind removes the bookmark button's checked listener and the
 * root click listener, leaving no handlers until new ones are set.
 */
package app.banner;

import app.ui.binding.ImageToggleBinding;


public final class SmallNewsHolder extends BasePageHolder<ImageToggleBinding> {
    public SmallNewsHolder(ImageToggleBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        ImageToggleBinding imageToggleBinding = (ImageToggleBinding) this.getBinding();
        imageToggleBinding.bookmarkButton.setOnCheckedChangeListener(null);
        imageToggleBinding.getRoot().setOnClickListener(null);
    }
}
