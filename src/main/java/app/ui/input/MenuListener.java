/*
 * Receives a Menu both when it changes and when it is selected.
 */
package app.ui.input;

import com.ldf.tele7.domain.model.appconfig.Menu;

public interface MenuListener {
    void onMenuChanged(Menu menu);

    void onMenuSelected(Menu menu);
}
