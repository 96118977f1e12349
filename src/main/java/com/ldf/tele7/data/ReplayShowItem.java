/*
 * Wraps one replay show entry parsed from JSON, with a case-insensitive label search and the label
 * as its string form.
 */
package com.ldf.tele7.data;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplayShowItem {

	private String mLabel;
	private String mValue;
	private int mIdPlurimedia;

	/**
	 * Throws if "label", "value" or "idPlurimedia" is missing, so a partly filled item is never
	 * built.
	 */
	public ReplayShowItem(JSONObject jo) throws JSONException {
		mLabel = jo.getString("label");
		mValue = jo.getString("value");
		mIdPlurimedia = jo.getInt("idPlurimedia");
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

	public boolean match(String pattern) {
		return mLabel != null ? mLabel.toLowerCase().contains(pattern.toLowerCase()) : false;
	}

	@Override
	public String toString() {
		return mLabel;
	}
}
