package app.banner;

import app.ui.binding.TitleBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class SubtitlePageHolder extends BasePageHolder<TitleBinding> {
    public SubtitlePageHolder(TitleBinding viewBinding) {
        super(viewBinding);
    }
}
