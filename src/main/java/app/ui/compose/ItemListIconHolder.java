/*
 * View holder that passes its IconItemBinding straight to BindingViewHolder and adds nothing.
 */
package app.ui.compose;

import app.ui.binding.IconItemBinding;

import com.ldf.tele7.ui.BindingViewHolder;

public final class ItemListIconHolder extends BindingViewHolder<IconItemBinding> {
    public ItemListIconHolder(IconItemBinding binding) {
        super(binding);
    }
}
