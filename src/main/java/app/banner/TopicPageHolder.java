package app.banner;

import app.ui.binding.RecyclerTitleBinding;


/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class TopicPageHolder extends BasePageHolder<RecyclerTitleBinding> {
    public TopicPageHolder(RecyclerTitleBinding viewBinding) {
        super(viewBinding);
    }
}
