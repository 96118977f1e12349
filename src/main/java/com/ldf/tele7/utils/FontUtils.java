/*
 * Loads typefaces from the assets fonts/ folder and keeps them in a static map keyed by file name,
 * so each font is read from assets once per process.
 */
package com.ldf.tele7.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

public class FontUtils {

    private static HashMap<String, Typeface> listFont = new HashMap<String, Typeface>();

    public static Typeface getFont(Context context, String fontName) {
        if (listFont.get(fontName)!=null) {
            return listFont.get(fontName);
        } else {
            listFont.put(fontName,Typeface.createFromAsset(context.getAssets(), "fonts/"+ fontName));
            return listFont.get(fontName);
        }
    }
}
