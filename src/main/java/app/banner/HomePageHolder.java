package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class HomePageHolder extends BasePageHolder {
    public HomePageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
