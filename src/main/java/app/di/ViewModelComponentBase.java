package app.di;

import com.ldf.tele7.ui.UiCallback;
import com.ldf.tele7.ui.UiMarker;

import modal.ModalHost;

/**
 * Has no members of its own. It only groups the listed interfaces.
 */
public abstract class ViewModelComponentBase implements UiMarker, UiCallback, ModalHost, cc.a_2, cc.g_2, dc.g_2, fc.a_2 {
}
