package app.banner;

import app.ui.binding.TwoButtonBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class HomePageHolder extends BasePageHolder<TwoButtonBinding> {
    public HomePageHolder(TwoButtonBinding viewBinding) {
        super(viewBinding);
    }
}
