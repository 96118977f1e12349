/*
 * View holder that passes its binding straight to BindingViewHolder and adds nothing.
 */
package app.ui.compose;

import androidx.viewbinding.ViewBinding;

import com.ldf.tele7.ui.BindingViewHolder;

public final class ItemListDividerHolder extends BindingViewHolder {
    public ItemListDividerHolder(ViewBinding binding) {
        super(binding);
    }
}
