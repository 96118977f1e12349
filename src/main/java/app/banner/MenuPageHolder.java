package app.banner;

import app.ui.binding.RecyclerTitleBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class MenuPageHolder extends BasePageHolder<RecyclerTitleBinding> {
    public MenuPageHolder(RecyclerTitleBinding viewBinding) {
        super(viewBinding);
    }
}
