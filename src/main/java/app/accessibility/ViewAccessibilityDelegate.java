/*
 * Adjusts the accessibility event and node info for several Material components, with mode
 * deciding how target is cast and what gets reported. Each branch calls the superclass first and
 * then adds to its result: position among visible buttons (mode 0), checkable state (modes 1 and
 * 2, plus checked state in mode 1), a labelled action (mode 4), or a dismiss action (modes 3 and
 * 5) that performAccessibilityAction then carries out. The mode must match the type of target, or
 * the casts throw ClassCastException.
 */
package app.accessibility;

import V5.i_2;
import V5.k_2;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.m;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

public final class ViewAccessibilityDelegate extends Z1.b_2 {
    // Selects which component the target is and how it is described.
    public final int mode;
    /**
     * Read on every call rather than copied, so later changes to the component's flags show in the
     * next event or node.
     */
    public final Object target;

    public ViewAccessibilityDelegate(Object target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.target).d);
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, a2.g_2 info) {
        switch (this.mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, info);
                MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                int ignored = MaterialButtonToggleGroup.q;
                // Stays -1 when the view is not among the group's children.
                int buttonIndex = -1;
                if (view instanceof MaterialButton) {
                    // Position of the button among the visible buttons of the group.
                    int visibleIndex = 0;
                    // Counts only visible MaterialButton children before the view: with children A
                    // visible, B at visibility 8 (View.GONE) and C, view C gets index 1.
                    for (int childIndex = 0; childIndex < materialButtonToggleGroup.getChildCount(); childIndex++) {
                        if (materialButtonToggleGroup.getChildAt(childIndex) == view) {
                            buttonIndex = visibleIndex;
                            break;
                        }
                        // Runs after the match test, so the view's own visibility never changes
                        // its index, and non-button children are never counted.
                        if ((materialButtonToggleGroup.getChildAt(childIndex) instanceof MaterialButton) && materialButtonToggleGroup.getChildAt(childIndex).getVisibility() != 8) {
                            visibleIndex++;
                        }
                    }
                }
                info.k(a2.f_2.a(0, 1, buttonIndex, 1, ((MaterialButton) view).l));
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, info);
                CheckableImageButton materialCheckableImageView = (CheckableImageButton) this.target;
                info.a.setCheckable(materialCheckableImageView.e);
                info.a.setChecked(materialCheckableImageView.d);
                return;
            case 2:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.a.setCheckable(((NavigationMenuItemView) this.target).x);
                return;
            case 3:
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.a(1048576);
                info.a.setDismissable(true);
                return;
            case 4:
                super.onInitializeAccessibilityNodeInfo(view, info);
                m picker = (m) this.target;
                // The label is picked by whether picker.M has visibility 0 (View.VISIBLE), and the
                // action with id 16 carries it.
                String string = picker.M.getVisibility() == 0 ? picker.getString(2131952388) : picker.getString(2131952386);
                info.b(new a2.d_2(16, string));
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, info);
                Object owner = this.target;
                // j gates both the dismiss action here and the cancel in
                // performAccessibilityAction, so the node claims dismissable only when dismissing
                // will act.
                if (((z5.e_2) owner).j) {
                    info.a(1048576);
                    info.a.setDismissable(true);
                    return;
                } else {
                    info.a.setDismissable(false);
                    return;
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {
        // Only modes 3 and 5 handle any action themselves; every other mode passes all actions to
        // the superclass.
        switch (this.mode) {
            case 3:
                // 1048576 is the dismiss action.
                if (action != 1048576) {
                    return super.performAccessibilityAction(view, action, bundle);
                }
                ((k_2) ((i_2) this.target)).a(3);
                return true;
            case 5:
                // With j false the dismiss falls through to the superclass, matching the node info
                // that reports dismissable false.
                if (action == 1048576) {
                    z5.e_2 dialog = (z5.e_2) this.target;
                    if (dialog.j) {
                        dialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(view, action, bundle);
            default:
                return super.performAccessibilityAction(view, action, bundle);
        }
    }
}
