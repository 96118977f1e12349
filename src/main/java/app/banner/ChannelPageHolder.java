package app.banner;

import app.ui.binding.TextPairBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class ChannelPageHolder extends BasePageHolder<TextPairBinding> {
    public ChannelPageHolder(TextPairBinding viewBinding) {
        super(viewBinding);
    }
}
