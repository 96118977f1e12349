/*
 * Holds a row with an untyped view binding and no behavior of its own.
 */
package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import androidx.viewbinding.ViewBinding;

public final class PlainPageHolder extends BindingViewHolder {
    public PlainPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
