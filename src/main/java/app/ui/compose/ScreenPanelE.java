package app.ui.compose;

import app.ui.binding.IconItemBinding;

import com.ldf.tele7.ui.BindingViewHolder;

/**
 * View holder that only hands its binding to BindingViewHolder.
 */
public final class ScreenPanelE extends BindingViewHolder<IconItemBinding> {
    public ScreenPanelE(IconItemBinding binding) {
        super(binding);
    }
}
