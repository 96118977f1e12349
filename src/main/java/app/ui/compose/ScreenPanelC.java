package app.ui.compose;

import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.ui.BindingViewHolder;

/**
 * View holder that only hands its binding to BindingViewHolder.
 */
public final class ScreenPanelC extends BindingViewHolder {
    public ScreenPanelC(ViewBinding binding) {
        super(binding);
    }
}
