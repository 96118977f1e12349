package app.ui.compose;

import binding.LayoutBinding;

import com.ldf.tele7.ui.BindingViewHolder;

/**
 * View holder that only hands its binding to BindingViewHolder.
 */
public final class ScreenPanelC extends BindingViewHolder {
    public ScreenPanelC(LayoutBinding binding) {
        super(binding);
    }
}
