package app.banner;

import androidx.viewbinding.ViewBinding;

/**
 * Page holder that adds nothing beyond BasePageHolder.
 */
public final class TextPageHolder extends BasePageHolder {
    public TextPageHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
