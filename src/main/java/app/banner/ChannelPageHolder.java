package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class ChannelPageHolder extends BasePageHolder {
    public ChannelPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
