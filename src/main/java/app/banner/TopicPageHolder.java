package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class TopicPageHolder extends BasePageHolder {
    public TopicPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
