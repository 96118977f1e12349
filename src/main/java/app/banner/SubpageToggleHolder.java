/*
 * Holds a toggle row; onBind clears the bookmark button's click action and the root click
 * listener, leaving no handlers until new ones are set.
 */
package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import app.ui.binding.SubpageToggleBinding;

import androidx.viewbinding.ViewBinding;

public final class SubpageToggleHolder extends BindingViewHolder {
    public SubpageToggleHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        SubpageToggleBinding subpageToggleBinding = (SubpageToggleBinding) this.getBinding();
        subpageToggleBinding.bookmarkButton.clickAction = null;
        subpageToggleBinding.getRoot().setOnClickListener(null);
    }
}
