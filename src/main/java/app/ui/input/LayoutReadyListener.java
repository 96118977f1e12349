/*
 * Runs an adjustment chosen by variant each time the view tree finishes a layout pass: it resizes
 * a filter button's icon, redraws a slider, or hands an ad view to ApsAdViewBase's static a.
 */
package app.ui.input;

import android.view.View;
import android.view.ViewTreeObserver;

import com.amazon.aps.ads.util.adview.ApsAdViewBase;
import com.google.android.material.slider.Slider;
import com.ldf.tele7.ui.component.xml.FilterButton;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View button;
    public final int variant;

    /**
     * The view must have the type its variant casts to: FilterButton for 0, Slider for 1 and
     * ApsAdViewBase for any other value.
     */
    public LayoutReadyListener(View button, int variant) {
        this.variant = variant;
        this.button = button;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        switch (this.variant) {
            case 0:
                FilterButton filterButton = (FilterButton) this.button;
                int size = filterButton.computeInnerHeight(filterButton.iconShown);
                // Because the size is set only when it differs, a pass where the icon already fits
                // changes nothing.
                if (filterButton.getIconSize() != size) {
                    filterButton.setIconSize(filterButton.computeInnerHeight(filterButton.iconShown));
                    return;
                }
                return;
            case 1:
                // Material 1.4's slider places its value labels as it draws.
                ((Slider) this.button).invalidate();
                return;
            default:
                ApsAdViewBase.a((ApsAdViewBase) this.button);
                return;
        }
    }
}
