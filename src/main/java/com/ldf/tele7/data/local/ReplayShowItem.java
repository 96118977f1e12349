/*
 * A replay programme entry read from a JSON object. The keys label, value and idPlurimedia are all
 * required, and a missing key or a value of the wrong type makes the constructor throw
 * JSONException.
 */
package com.ldf.tele7.data.local;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe représentant une émission en mode replay.
 */

public class ReplayShowItem {

    private String mLabel;
    private String mValue;
    private int mIdPlurimedia;

    public ReplayShowItem(JSONObject json) throws JSONException {
        mLabel = json.getString("label");
        mValue = json.getString("value");
        mIdPlurimedia = json.getInt("idPlurimedia");
    }

    public int getIdPlurimedia() {
        return mIdPlurimedia;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getValue() {
        return mValue;
    }

    public boolean match(String query) {
        // Case-insensitive substring test: an empty query matches any non-null label, and a null
        // query throws NullPointerException.
        return mLabel != null && mLabel.toLowerCase().contains(query.toLowerCase());
    }

    @Override
    public String toString() {
        return mLabel;
    }
}
