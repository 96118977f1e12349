/*
 * Holds a toggle row; onBind clears the bookmark button's click action and the root click
 * listener, so no earlier handler stays attached until new ones are set.
 */
package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import app.ui.binding.FavoriteToggleBinding;

import androidx.viewbinding.ViewBinding;

public final class FavoriteToggleHolder extends BindingViewHolder {
    public FavoriteToggleHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }

    @Override // com.ldf.tele7.ui.BindingViewHolder
    public final void onBind() {
        FavoriteToggleBinding favoriteToggleBinding = (FavoriteToggleBinding) this.getBinding();
        favoriteToggleBinding.bookmarkButton.clickAction = null;
        favoriteToggleBinding.getRoot().setOnClickListener(null);
    }
}
