package com.ldf.tele7.replay.data;

import java.io.Serializable;

import org.json.JSONObject;

public class Image implements Serializable {

	/**
	 * RepNews holds an Image and is Serializable; changing this id stops earlier serialized
	 * instances from being read back.
	 */
	private static final long serialVersionUID = 42L;

	private String news_full, news_list, reference;

	public static Image parse(JSONObject json) {
		Image cat = new Image();
		cat.setReference((String) json.opt("reference"));
		cat.setNews_list((String) json.opt("news_list"));
		cat.setNews_full((String) json.opt("news_full"));
		return cat;
	}

	/**
	 * @return the news_full
	 */
	public String getNews_full() {
		// An absent or empty news_full falls back to reference, so this still returns null when
		// both are unset.
		if (this.news_full == null || this.news_full.isEmpty())
			return this.reference;
		return news_full;
	}

	/**
	 * @return the news_list
	 */
	public String getNews_list() {
		return news_list;
	}

	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * @param news_full
	 *            the news_full to set
	 */
	public void setNews_full(String news_full) {
		this.news_full = news_full;
	}

	/**
	 * @param news_list
	 *            the news_list to set
	 */
	public void setNews_list(String news_list) {
		this.news_list = news_list;
	}

	/**
	 * @param reference
	 *            the reference to set
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}

}
