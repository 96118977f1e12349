package com.ldf.tele7.data.local;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * Helper sur les préférences. Permet de stocker ou d'accéder a des préférences directement via le contexte donné au préalable.
 * Si le contexte n'est pas défini, cela déclenchera une erreur.
 *
 * getInstance()    : Dans n'importe quel classe, appeler getInstance(le contexte de l'application) pour activer cette classe;
 * addPrefs()       : Une méthode d'ajout spéfifique à chaque type de donnée.
 * getPrefs()       : Une méthode de récupération spéfifique à chaque type de donnée.
 */

public class PreferencesHelper {

    private static PreferencesHelper instance;

    private static Context mContext;

    /**
     * A null context keeps the one stored before. Each non-null call replaces the context for
     * every user of the shared instance.
     */
    public static PreferencesHelper getInstance(Context context) {
        if (context != null){
            mContext = context;
        }
        if (instance == null) {
            instance = new PreferencesHelper();
        }
        return instance;
    }

    public PreferencesHelper() {
    }

    /**
     * apply() updates the in-memory values at once and writes to disk later, so a read right after
     * this call sees the new value.
     */
    public void addBool(String name_prefs, String pref, boolean value) {
        getPrefs(name_prefs).edit().putBoolean(pref, value).apply();
    }

    public void addFloat(String name_prefs, String pref, float value) {
        getPrefs(name_prefs).edit().putFloat(pref, value).apply();
    }

    public void addInt(String name_prefs, String pref, int value) {
        getPrefs(name_prefs).edit().putInt(pref, value).apply();
    }

    public void addString(String name_prefs, String pref, String value) {
        getPrefs(name_prefs).edit().putString(pref, value).apply();
    }

    public void clearPrefs(String name_prefs) {
        getPrefs(name_prefs).edit().clear().apply();
    }

    public boolean contains(String name_prefs, String pref) {
        return (getPrefs(name_prefs).contains(pref));
    }

    public boolean getBool(String name_prefs, String pref, boolean def) {
        return (getPrefs(name_prefs).getBoolean(pref, def));
    }

    public float getFloat(String name_prefs, String pref, float def) {
        return (getPrefs(name_prefs).getFloat(pref, def));
    }

    public int getInt(String name_prefs, String pref, int def) {
        return (getPrefs(name_prefs).getInt(pref, def));
    }

    /**
     * Each name_prefs selects its own private preferences file. Every accessor goes through here,
     * so all of them fail the same way until a context has been set.
     */
    public SharedPreferences getPrefs(String name_prefs) {
        return (mContext.getSharedPreferences(name_prefs, Context.MODE_PRIVATE));
    }

    /**
     * Returns null when the key is absent; use getStringDefault for another fallback.
     */
    public String getString(String name_prefs, String pref) {
        return (getPrefs(name_prefs).getString(pref, null));
    }

    public String getStringDefault(String name_prefs, String pref, String def) {
        return (getPrefs(name_prefs).getString(pref, def));
    }
}
