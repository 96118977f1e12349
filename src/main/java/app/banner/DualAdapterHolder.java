/*
 * Holds a row with two mutable grid adapter slots, one for a header and one for items, both null
 * until assigned elsewhere.
 */
package app.banner;

import app.blocks.ChannelGridAdapter;

import com.ldf.tele7.ui.BindingViewHolder;

import androidx.viewbinding.ViewBinding;

public final class DualAdapterHolder extends BindingViewHolder {
    public ChannelGridAdapter headerAdapter;
    public ChannelGridAdapter itemAdapter;

    public DualAdapterHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
