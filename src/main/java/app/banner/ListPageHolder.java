package app.banner;

import app.ui.binding.TwoLinesBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class ListPageHolder extends BasePageHolder<TwoLinesBinding> {
    public ListPageHolder(TwoLinesBinding viewBinding) {
        super(viewBinding);
    }
}
