/*
 * Wraps platform calls that may be absent on old API levels: an activity transition override, a
 * feature query, the WebView app cache switch and smooth scrolling for ListView and GridView, plus
 * a theme choice by API level. Every reflective helper repeats the same steps, look the method up,
 * store it in the shared static field, invoke it if found, and catch and log each failure, so no
 * exception from lookup or invocation reaches the caller.
 */
package com.ldf.tele7.custom;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.webkit.WebSettings;
import android.widget.GridView;
import android.widget.ListView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each helper looks its method up by reflection and calls it only when SDK_INT is above DONUT.
 * Lookup and invocation failures are logged; when a scroll method is missing, the plain jump or scroll is used.
 */
public class CompatibilityPackage {

    /**
     * Overwritten by every reflective helper on each call, so it holds only the latest lookup; the
     * lookup is redone on every call rather than reused.
     */
    private static Method overrideMethod = null;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        // At DONUT or below the call is skipped and no transition is overridden.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                overrideMethod = Activity.class.getMethod("overridePendingTransition", new Class[]{int.class, int.class});
            } catch (NoSuchMethodException e) {
                overrideMethod = null;
                Log.i("overrideMethod", "NoSuchMethodException overridePendingTransition"
                        + e.getMessage());
            }
            try {
                // A null field means the lookup failed, and the transition is left unchanged.
                if (overrideMethod != null)
                    overrideMethod.invoke(activity, enterAnim, exitAnim);
            } catch (InvocationTargetException e) {
                Log.i("overrideMethod", "InvocationTargetException overridePendingTransition"
                        + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("overrideMethod", "IllegalAccessException overridePendingTransition"
                        + e.getMessage());
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static void setThemeHolo(Activity activity) {
        // Holo is used from HONEYCOMB on; otherwise the black theme with no title bar is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            activity.setTheme(android.R.style.Theme_Holo_NoActionBar);
        else
            activity.setTheme(android.R.style.Theme_Black_NoTitleBar);
    }

    @SuppressWarnings("deprecation")
    public static boolean hasSystemFeature(Context context, String feature) {
        // Returns false at DONUT or below, when the lookup fails, or when the call throws, so a
        // missing feature and a failed check look the same to the caller.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                overrideMethod = PackageManager.class.getMethod("hasSystemFeature", new Class[]{String.class});
            } catch (NoSuchMethodException e) {
                overrideMethod = null;
                Log.i("overrideMethod", "NoSuchMethodException overridePendingTransition"
                        + e.getMessage());
            }
            try {
                if (overrideMethod != null)
                    return (Boolean) overrideMethod.invoke(context.getPackageManager(), feature);
            } catch (InvocationTargetException e) {
                Log.i("overrideMethod", "InvocationTargetException overridePendingTransition"
                        + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("overrideMethod", "IllegalAccessException overridePendingTransition"
                        + e.getMessage());
            }
        }
        return false;
    }

    @SuppressWarnings("deprecation")
    public static void setAppCacheEnabled(WebSettings settings, boolean b) {
        // No fallback here: at DONUT or below, or on any failure, the setting is left as it was.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                overrideMethod = WebSettings.class.getMethod("setAppCacheEnabled", new Class[]{boolean.class});
            } catch (NoSuchMethodException e) {
                overrideMethod = null;
                Log.i("overrideMethod", "NoSuchMethodException overridePendingTransition"
                        + e.getMessage());
            }
            try {
                if (overrideMethod != null)
                    overrideMethod.invoke(settings, b);
            } catch (InvocationTargetException e) {
                Log.i("overrideMethod", "InvocationTargetException overridePendingTransition"
                        + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("overrideMethod", "IllegalAccessException overridePendingTransition"
                        + e.getMessage());
            }
        }
    }

    public static void smoothScrollToPosition(ListView listView, int i) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                overrideMethod = ListView.class.getMethod("smoothScrollToPosition", new Class[]{int.class});
            } catch (NoSuchMethodException e) {
                overrideMethod = null;
                // After this jump the field is null, so the invoke below is skipped and the list
                // does not also scroll smoothly.
                listView.setSelection(i);
                Log.i("overrideMethod", "NoSuchMethodException overridePendingTransition"
                        + e.getMessage());
            }
            try {
                if (overrideMethod != null)
                    overrideMethod.invoke(listView, i);
            } catch (InvocationTargetException e) {
                Log.i("overrideMethod", "InvocationTargetException overridePendingTransition"
                        + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("overrideMethod", "IllegalAccessException overridePendingTransition"
                        + e.getMessage());
            }
        } else {
            listView.setSelection(i);
        }
    }

    /**
     * Same steps as smoothScrollToPosition, with GridView's method and setSelection as the jump.
     */
    public static void gridSmoothScrollToPosition(GridView gridView, int newScrollValue) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                overrideMethod = GridView.class.getMethod("smoothScrollToPosition", new Class[]{int.class});
            } catch (NoSuchMethodException e) {
                overrideMethod = null;
                gridView.setSelection(newScrollValue);
                Log.i("overrideMethod", "NoSuchMethodException overridePendingTransition"
                        + e.getMessage());
            }
            try {
                if (overrideMethod != null)
                    overrideMethod.invoke(gridView, newScrollValue);
            } catch (InvocationTargetException e) {
                Log.i("overrideMethod", "InvocationTargetException overridePendingTransition"
                        + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("overrideMethod", "IllegalAccessException overridePendingTransition"
                        + e.getMessage());
            }
        } else {
            gridView.setSelection(newScrollValue);
        }
    }


    public static void gridSmoothScrollBy(GridView gridView, int distance, int duration) {
        // Above DONUT the arguments go to smoothScrollBy(distance, duration). At DONUT and below
        // the grid scrolls down by the distance at once, with scrollBy(0, distance).
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            try {
                overrideMethod = GridView.class.getMethod("smoothScrollBy", new Class[]{int.class, int.class});
            } catch (NoSuchMethodException e) {
                overrideMethod = null;
                gridView.scrollBy(0, distance);
                Log.i("overrideMethod", "NoSuchMethodException overridePendingTransition"
                        + e.getMessage());
            }
            try {
                // duration is used only by this reflective call; both fallback scrolls ignore it.
                if (overrideMethod != null)
                    overrideMethod.invoke(gridView, distance, duration);
            } catch (InvocationTargetException e) {
                Log.i("overrideMethod", "InvocationTargetException overridePendingTransition"
                        + e.getMessage());
            } catch (IllegalAccessException e) {
                Log.i("overrideMethod", "IllegalAccessException overridePendingTransition"
                        + e.getMessage());
            }
        } else {
            gridView.scrollBy(0, distance);
        }
    }
}
