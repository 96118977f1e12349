package app.ui.input;

import com.google.android.material.slider.Slider;
import com.ldf.tele7.ui.component.xml.FontSizeSelector;

/**
 * Holds one FontSizeSelector in a final field that is never reassigned, and hands each move of
 * its slider to the selector's listener.
 */
public final class FontSizeSelectorHolder implements Slider.OnChangeListener {
    public final FontSizeSelector selector;

    public FontSizeSelectorHolder(FontSizeSelector selector) {
        this.selector = selector;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        if (selector.getListener() != null) {
            selector.getListener().onFontSizeChanged((int) value);
        }
    }
}
