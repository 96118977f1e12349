package app.banner;

import viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class ChannelPageHolder extends BasePageHolder {
    public ChannelPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
