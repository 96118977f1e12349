package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class GuidePageHolder extends BasePageHolder {
    public GuidePageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
