/*
 * Abstract base that ties page row holders to a typed view binding, passed straight to the parent
 * holder.
 */
package app.banner;

import com.ldf.tele7.ui.BindingViewHolder;

import androidx.viewbinding.ViewBinding;

public abstract class BasePageHolder<T extends ViewBinding> extends BindingViewHolder<T> {
    public BasePageHolder(T viewBinding) {
        super(viewBinding);
    }
}
