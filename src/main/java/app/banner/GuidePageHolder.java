package app.banner;

import app.ui.binding.ChipGroupBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class GuidePageHolder extends BasePageHolder<ChipGroupBinding> {
    public GuidePageHolder(ChipGroupBinding viewBinding) {
        super(viewBinding);
    }
}
