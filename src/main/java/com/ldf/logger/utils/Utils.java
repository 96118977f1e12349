package com.ldf.logger.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size helpers for the live-track overlay.
 */
public class Utils {

    public static int convertDpToPixel(float dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * The system's status bar height, or 0 where the platform declares none.
     */
    public static int getStatusBarHeight(Resources resources) {
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
