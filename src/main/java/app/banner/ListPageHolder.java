package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class ListPageHolder extends BasePageHolder {
    public ListPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
