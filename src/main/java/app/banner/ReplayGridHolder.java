/*
 * Holds a page row built on a titled recycler binding, with no extra behavior.
 */
package app.banner;

import app.ui.binding.RecyclerTitleBinding;


public final class ReplayGridHolder extends BasePageHolder<RecyclerTitleBinding> {
    public ReplayGridHolder(RecyclerTitleBinding viewBinding) {
        super(viewBinding);
    }
}
