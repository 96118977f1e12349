package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import viewbinding.ViewBinding;

/**
 * Holder that adds nothing beyond BindingViewHolder.
 */
public final class PlainPageHolder extends BindingViewHolder {
    public PlainPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
