package app.banner;

import app.ui.binding.RecyclerTitleBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class TextPageHolder extends BasePageHolder<RecyclerTitleBinding> {
    public TextPageHolder(RecyclerTitleBinding viewBinding) {
        super(viewBinding);
    }
}
