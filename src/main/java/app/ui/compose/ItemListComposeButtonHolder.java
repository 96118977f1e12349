/*
 * View holder that passes its ConstraintComposeButtonBinding straight to BindingViewHolder and
 * adds no behaviour of its own.
 */
package app.ui.compose;

import app.ui.binding.ConstraintComposeButtonBinding;

import com.ldf.tele7.ui.BindingViewHolder;

public final class ItemListComposeButtonHolder extends BindingViewHolder<ConstraintComposeButtonBinding> {
    public ItemListComposeButtonHolder(ConstraintComposeButtonBinding binding) {
        super(binding);
    }
}
