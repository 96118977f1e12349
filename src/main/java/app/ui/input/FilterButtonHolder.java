package app.ui.input;

import com.google.android.material.button.MaterialButton;
import com.ldf.tele7.ui.component.xml.FilterButton;

/**
 * Holds one FilterButton in a final field that is never reassigned. As its checked listener it
 * shows the button's icon while checked and hides it while unchecked.
 */
public final class FilterButtonHolder implements MaterialButton.OnCheckedChangeListener {
    public final FilterButton button;

    public FilterButtonHolder(FilterButton filterButton) {
        this.button = filterButton;
    }

    @Override
    public void onCheckedChanged(MaterialButton materialButton, boolean isChecked) {
        button.iconShown = isChecked;
        button.setIconSize(button.computeInnerHeight(isChecked));
    }
}
