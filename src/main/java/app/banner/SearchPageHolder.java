package app.banner;

import app.ui.binding.ConstraintComposeButtonBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class SearchPageHolder extends BasePageHolder<ConstraintComposeButtonBinding> {
    public SearchPageHolder(ConstraintComposeButtonBinding viewBinding) {
        super(viewBinding);
    }
}
