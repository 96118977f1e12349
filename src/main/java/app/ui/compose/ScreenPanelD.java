package app.ui.compose;

import app.ui.binding.ConstraintComposeButtonBinding;

import com.ldf.tele7.ui.BindingViewHolder;

/**
 * View holder that only hands its binding to BindingViewHolder.
 */
public final class ScreenPanelD extends BindingViewHolder<ConstraintComposeButtonBinding> {
    public ScreenPanelD(ConstraintComposeButtonBinding binding) {
        super(binding);
    }
}
