package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * The menu view's package-private listeners, for its menu callback that the compiled code holds
 * outside this package (app.tracking2.SettingsAdapter).
 */
public final class ActionMenuViewFields {
    private ActionMenuViewFields() {
    }

    public static ActionMenuView.OnMenuItemClickListener onMenuItemClickListener(ActionMenuView view) {
        return view.mOnMenuItemClickListener;
    }

    public static MenuBuilder.Callback menuBuilderCallback(ActionMenuView view) {
        return view.mMenuBuilderCallback;
    }
}
