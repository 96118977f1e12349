/*
 * Wraps SharedPreferences behind a process-wide singleton, so callers read and write typed values
 * by naming a preferences file and a key. The Context is held in a static field and replaced
 * whenever getInstance receives a non-null one. Every accessor goes through getPrefs, so some
 * getInstance call must supply a Context before any read or write.
 */
package com.ldf.logger.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper
{
    private static Context mContext;
    private static PreferencesHelper instance;

    public static PreferencesHelper getInstance(Context context)
    {
        // A null argument keeps the Context from an earlier call, so later callers may pass null
        // once the helper has been set up.
        if (context != null)
            mContext = context;
        if (instance == null)
            instance = new PreferencesHelper();
        return instance;
    }

    public void addInt(String prefs, String key, int value) {
        // apply() writes to disk in the background, while readers see the new value at once.
        getPrefs(prefs).edit().putInt(key, value).apply();
    }

    public void addString(String prefs, String key, String string) {
        getPrefs(prefs).edit().putString(key, string).apply();
    }

    public void addBool(String prefs, String key, boolean bool) {
        getPrefs(prefs).edit().putBoolean(key, bool).apply();
    }

    public void addFloat(String prefs, String key, float floatValue) {
        getPrefs(prefs).edit().putFloat(key, floatValue).apply();
    }

    public boolean getBool(String prefs, String key, boolean defaut) {
        return getPrefs(prefs).getBoolean(key, defaut);
    }

    public int getInt(String prefs, String key, int defaut) {
        return getPrefs(prefs).getInt(key, defaut);
    }

    public String getString(String prefs, String key) {
        // Returns null when the key is absent.
        return getPrefs(prefs).getString(key, null);
    }

    public String getStringDefault(String prefs, String key, String defaut) {
        return getPrefs(prefs).getString(key, defaut);
    }

    public float getFloat(String prefs, String key, float floatDefaut) {
        return getPrefs(prefs).getFloat(key, floatDefaut);
    }

    public void clearPrefs(String prefs) {
        getPrefs(prefs).edit().clear().apply();
    }

    public SharedPreferences getPrefs(String prefs){
        return mContext.getSharedPreferences(prefs, 0);
    }
}
