package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class SearchPageHolder extends BasePageHolder {
    public SearchPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
